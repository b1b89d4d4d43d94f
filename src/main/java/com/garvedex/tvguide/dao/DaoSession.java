/*
 * Builds one database session that owns a per-session configuration and a DAO object for each of
 * 24 entity tables, and hands those DAOs out through getters. The constructor takes the shared
 * DaoConfig templates from the map and clones each one. It attaches an identity scope of the
 * requested type to each clone, builds the DAO on that clone, and registers the DAO under its
 * entity class so the inherited AbstractDaoSession methods can route an entity to its DAO. The
 * cloned configs are the state shared between the constructor and clear(), which empties every
 * identity scope at once.
 */
package com.garvedex.tvguide.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is this session's own clone of the shared template from daoConfigMap, so the
     * identity scope attached to it belongs to this session alone and is the one clear() empties
     * later.
     */
    private final DaoConfig tagDaoConfig;
    private final DaoConfig channelDaoConfig;
    private final DaoConfig featureProgramDaoConfig;
    private final DaoConfig filmDaoConfig;
    private final DaoConfig acaraSekarangDaoConfig;
    private final DaoConfig beritaDaoConfig;
    private final DaoConfig selebrityDaoConfig;
    private final DaoConfig accountDaoConfig;
    private final DaoConfig detailAcaraDaoConfig;
    private final DaoConfig aktifitasDaoConfig;
    private final DaoConfig notificationDaoConfig;
    private final DaoConfig recommendedShowDaoConfig;
    private final DaoConfig ulasanDaoConfig;
    private final DaoConfig watchListDaoConfig;
    private final DaoConfig fotoDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig itemNewsDaoConfig;
    private final DaoConfig newsGroupDaoConfig;
    private final DaoConfig jadwalBolaDaoConfig;
    private final DaoConfig terkaitDaoConfig;
    private final DaoConfig videoDaoConfig;
    private final DaoConfig zodiakDaoConfig;
    private final DaoConfig profesiDaoConfig;
    private final DaoConfig commentDaoConfig;

    /**
     * Each DAO is built on the matching cloned config above and holds a reference back to this
     * session; all are final, so a session keeps the same DAO instances for its whole life.
     */
    private final TagDao tagDao;
    private final ChannelDao channelDao;
    private final FeatureProgramDao featureProgramDao;
    private final FilmDao filmDao;
    private final AcaraSekarangDao acaraSekarangDao;
    private final BeritaDao beritaDao;
    private final SelebrityDao selebrityDao;
    private final AccountDao accountDao;
    private final DetailAcaraDao detailAcaraDao;
    private final AktifitasDao aktifitasDao;
    private final NotificationDao notificationDao;
    private final RecommendedShowDao recommendedShowDao;
    private final UlasanDao ulasanDao;
    private final WatchListDao watchListDao;
    private final FotoDao fotoDao;
    private final CategoryDao categoryDao;
    private final ItemNewsDao itemNewsDao;
    private final NewsGroupDao newsGroupDao;
    private final JadwalBolaDao jadwalBolaDao;
    private final TerkaitDao terkaitDao;
    private final VideoDao videoDao;
    private final ZodiakDao zodiakDao;
    private final ProfesiDao profesiDao;
    private final CommentDao commentDao;

    /**
     * Every one of the 24 DAO classes must have an entry in daoConfigMap; a missing one makes get
     * return null and the following clone call fail with NullPointerException. The type argument
     * decides what kind of identity scope each cloned config gets, and the same type is applied to
     * every table.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The database is handed to AbstractDaoSession first, since Java requires the superclass
        // constructor to run before any field of this class is assigned.
        super(db);

        // Cloning before initIdentityScope matters: calling it on the map's entry instead would
        // attach the scope to the shared template, so other sessions created from the same map
        // would see this session's cached entities.
        tagDaoConfig = daoConfigMap.get(TagDao.class).clone();
        tagDaoConfig.initIdentityScope(type);

        channelDaoConfig = daoConfigMap.get(ChannelDao.class).clone();
        channelDaoConfig.initIdentityScope(type);

        featureProgramDaoConfig = daoConfigMap.get(FeatureProgramDao.class).clone();
        featureProgramDaoConfig.initIdentityScope(type);

        filmDaoConfig = daoConfigMap.get(FilmDao.class).clone();
        filmDaoConfig.initIdentityScope(type);

        acaraSekarangDaoConfig = daoConfigMap.get(AcaraSekarangDao.class).clone();
        acaraSekarangDaoConfig.initIdentityScope(type);

        beritaDaoConfig = daoConfigMap.get(BeritaDao.class).clone();
        beritaDaoConfig.initIdentityScope(type);

        selebrityDaoConfig = daoConfigMap.get(SelebrityDao.class).clone();
        selebrityDaoConfig.initIdentityScope(type);

        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        detailAcaraDaoConfig = daoConfigMap.get(DetailAcaraDao.class).clone();
        detailAcaraDaoConfig.initIdentityScope(type);

        aktifitasDaoConfig = daoConfigMap.get(AktifitasDao.class).clone();
        aktifitasDaoConfig.initIdentityScope(type);

        notificationDaoConfig = daoConfigMap.get(NotificationDao.class).clone();
        notificationDaoConfig.initIdentityScope(type);

        recommendedShowDaoConfig = daoConfigMap.get(RecommendedShowDao.class).clone();
        recommendedShowDaoConfig.initIdentityScope(type);

        ulasanDaoConfig = daoConfigMap.get(UlasanDao.class).clone();
        ulasanDaoConfig.initIdentityScope(type);

        watchListDaoConfig = daoConfigMap.get(WatchListDao.class).clone();
        watchListDaoConfig.initIdentityScope(type);

        fotoDaoConfig = daoConfigMap.get(FotoDao.class).clone();
        fotoDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        itemNewsDaoConfig = daoConfigMap.get(ItemNewsDao.class).clone();
        itemNewsDaoConfig.initIdentityScope(type);

        newsGroupDaoConfig = daoConfigMap.get(NewsGroupDao.class).clone();
        newsGroupDaoConfig.initIdentityScope(type);

        jadwalBolaDaoConfig = daoConfigMap.get(JadwalBolaDao.class).clone();
        jadwalBolaDaoConfig.initIdentityScope(type);

        terkaitDaoConfig = daoConfigMap.get(TerkaitDao.class).clone();
        terkaitDaoConfig.initIdentityScope(type);

        videoDaoConfig = daoConfigMap.get(VideoDao.class).clone();
        videoDaoConfig.initIdentityScope(type);

        zodiakDaoConfig = daoConfigMap.get(ZodiakDao.class).clone();
        zodiakDaoConfig.initIdentityScope(type);

        profesiDaoConfig = daoConfigMap.get(ProfesiDao.class).clone();
        profesiDaoConfig.initIdentityScope(type);

        commentDaoConfig = daoConfigMap.get(CommentDao.class).clone();
        commentDaoConfig.initIdentityScope(type);

        // DAOs are created only after all configs have their identity scopes, because each DAO
        // constructor receives its config; building one earlier would give it a config without the
        // scope chosen by type.
        tagDao = new TagDao(tagDaoConfig, this);
        channelDao = new ChannelDao(channelDaoConfig, this);
        featureProgramDao = new FeatureProgramDao(featureProgramDaoConfig, this);
        filmDao = new FilmDao(filmDaoConfig, this);
        acaraSekarangDao = new AcaraSekarangDao(acaraSekarangDaoConfig, this);
        beritaDao = new BeritaDao(beritaDaoConfig, this);
        selebrityDao = new SelebrityDao(selebrityDaoConfig, this);
        accountDao = new AccountDao(accountDaoConfig, this);
        detailAcaraDao = new DetailAcaraDao(detailAcaraDaoConfig, this);
        aktifitasDao = new AktifitasDao(aktifitasDaoConfig, this);
        notificationDao = new NotificationDao(notificationDaoConfig, this);
        recommendedShowDao = new RecommendedShowDao(recommendedShowDaoConfig, this);
        ulasanDao = new UlasanDao(ulasanDaoConfig, this);
        watchListDao = new WatchListDao(watchListDaoConfig, this);
        fotoDao = new FotoDao(fotoDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        itemNewsDao = new ItemNewsDao(itemNewsDaoConfig, this);
        newsGroupDao = new NewsGroupDao(newsGroupDaoConfig, this);
        jadwalBolaDao = new JadwalBolaDao(jadwalBolaDaoConfig, this);
        terkaitDao = new TerkaitDao(terkaitDaoConfig, this);
        videoDao = new VideoDao(videoDaoConfig, this);
        zodiakDao = new ZodiakDao(zodiakDaoConfig, this);
        profesiDao = new ProfesiDao(profesiDaoConfig, this);
        commentDao = new CommentDao(commentDaoConfig, this);

        // registerDao maps an entity class to its DAO, which is how the generic session methods
        // such as insert or load find the right table from an object's class; an entity class left
        // unregistered here cannot be handled through those methods.
        registerDao(Tag.class, tagDao);
        registerDao(Channel.class, channelDao);
        registerDao(FeatureProgram.class, featureProgramDao);
        registerDao(Film.class, filmDao);
        registerDao(AcaraSekarang.class, acaraSekarangDao);
        registerDao(Berita.class, beritaDao);
        registerDao(Selebrity.class, selebrityDao);
        registerDao(Account.class, accountDao);
        registerDao(DetailAcara.class, detailAcaraDao);
        registerDao(Aktifitas.class, aktifitasDao);
        registerDao(Notification.class, notificationDao);
        registerDao(RecommendedShow.class, recommendedShowDao);
        registerDao(Ulasan.class, ulasanDao);
        registerDao(WatchList.class, watchListDao);
        registerDao(Foto.class, fotoDao);
        registerDao(Category.class, categoryDao);
        registerDao(ItemNews.class, itemNewsDao);
        registerDao(NewsGroup.class, newsGroupDao);
        registerDao(JadwalBola.class, jadwalBolaDao);
        registerDao(Terkait.class, terkaitDao);
        registerDao(Video.class, videoDao);
        registerDao(Zodiak.class, zodiakDao);
        registerDao(Profesi.class, profesiDao);
        registerDao(Comment.class, commentDao);
    }
    
    /**
     * Empties the identity scope of every table, so later reads build fresh entity objects from
     * the database instead of returning instances cached earlier in this session; the DAOs and
     * configs themselves stay in place.
     */
    public void clear() {
        // The order of clearing does not matter, since each scope holds only entities of its own
        // table and nothing here reads them.
        tagDaoConfig.getIdentityScope().clear();
        channelDaoConfig.getIdentityScope().clear();
        featureProgramDaoConfig.getIdentityScope().clear();
        filmDaoConfig.getIdentityScope().clear();
        acaraSekarangDaoConfig.getIdentityScope().clear();
        beritaDaoConfig.getIdentityScope().clear();
        selebrityDaoConfig.getIdentityScope().clear();
        accountDaoConfig.getIdentityScope().clear();
        detailAcaraDaoConfig.getIdentityScope().clear();
        aktifitasDaoConfig.getIdentityScope().clear();
        notificationDaoConfig.getIdentityScope().clear();
        recommendedShowDaoConfig.getIdentityScope().clear();
        ulasanDaoConfig.getIdentityScope().clear();
        watchListDaoConfig.getIdentityScope().clear();
        fotoDaoConfig.getIdentityScope().clear();
        categoryDaoConfig.getIdentityScope().clear();
        itemNewsDaoConfig.getIdentityScope().clear();
        newsGroupDaoConfig.getIdentityScope().clear();
        jadwalBolaDaoConfig.getIdentityScope().clear();
        terkaitDaoConfig.getIdentityScope().clear();
        videoDaoConfig.getIdentityScope().clear();
        zodiakDaoConfig.getIdentityScope().clear();
        profesiDaoConfig.getIdentityScope().clear();
        commentDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the single DAO built in the constructor, so repeated calls give the same
     * object that shares this session's identity scope.
     */
    public TagDao getTagDao() {
        return tagDao;
    }

    public ChannelDao getChannelDao() {
        return channelDao;
    }

    public FeatureProgramDao getFeatureProgramDao() {
        return featureProgramDao;
    }

    public FilmDao getFilmDao() {
        return filmDao;
    }

    public AcaraSekarangDao getAcaraSekarangDao() {
        return acaraSekarangDao;
    }

    public BeritaDao getBeritaDao() {
        return beritaDao;
    }

    public SelebrityDao getSelebrityDao() {
        return selebrityDao;
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public DetailAcaraDao getDetailAcaraDao() {
        return detailAcaraDao;
    }

    public AktifitasDao getAktifitasDao() {
        return aktifitasDao;
    }

    public NotificationDao getNotificationDao() {
        return notificationDao;
    }

    public RecommendedShowDao getRecommendedShowDao() {
        return recommendedShowDao;
    }

    public UlasanDao getUlasanDao() {
        return ulasanDao;
    }

    public WatchListDao getWatchListDao() {
        return watchListDao;
    }

    public FotoDao getFotoDao() {
        return fotoDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public ItemNewsDao getItemNewsDao() {
        return itemNewsDao;
    }

    public NewsGroupDao getNewsGroupDao() {
        return newsGroupDao;
    }

    public JadwalBolaDao getJadwalBolaDao() {
        return jadwalBolaDao;
    }

    public TerkaitDao getTerkaitDao() {
        return terkaitDao;
    }

    public VideoDao getVideoDao() {
        return videoDao;
    }

    public ZodiakDao getZodiakDao() {
        return zodiakDao;
    }

    public ProfesiDao getProfesiDao() {
        return profesiDao;
    }

    /**
     * The comment DAO is the last of the 24. Adding a table means adding its config field,
     * clone-and-scope step, DAO construction, registerDao call, clear line and getter together, or
     * the new DAO will be missing from one of these paths.
     */
    public CommentDao getCommentDao() {
        return commentDao;
    }

}
