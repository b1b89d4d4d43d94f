/*
 * Collects string keys and values as compile-time constants grouped by topic: top-level keys such
 * as offset, limit and action, plus content-type words, then nested classes for account fields,
 * action names, and the field keys of programs, channels, news, celebrities, films and search.
 * There are no methods and no state; every member is a public static final String with a literal
 * value. The compiler therefore copies each value into any class that reads it, so a changed
 * literal only takes effect there once that class is recompiled too. Several nested classes reuse
 * a field name such as ID, NAME or CHANNEL with a different value, so each reference must be
 * qualified by its class.
 */
package com.garvedex.tvguide.constant;

public class ParamsCons {

    /**
     * "notifId" is camelCase while nearly every other key here is snake_case; string equality is
     * exact, so the literal must keep its exact case.
     */
    public static final String NOTIF_ID  = "notifId";
    public static final String TYPE  = "type";

    /**
     * MOVIE has the same value as SearchCons.MOVIE, so string comparisons treat the two as one.
     * MOVIE and FILM differ, so "movie" never matches FILM.
     */
    public static final String MOVIE = "movie";
    public static final String FILM = "film";
    public static final String PROGRAM = "program";
    /**
     * The value is spelled "selebrity", so it never equals SearchCons.CELEBRITY ("celebrity") in a
     * string comparison.
     */
    public static final String SELEBRITY = "selebrity";
    public static final String BERITA = "berita";
    public static final String NEWS = "news";
    /**
     * The field name and its literal differ in wording; anything that matches by string sees only
     * the literal "olahraga".
     */
    public static final String SPORT = "olahraga";

    /**
     * Same value as FilmCons.CHANNEL, but a different value from AcaraSekarangCons.CHANNEL and
     * ProgramCons.CHANNEL.
     */
    public static final String CHANNEL = "channel";
    public static final String DATE = "date";
    /**
     * Distinct from ProgramCons.PDC ("program_pdc") and ProgramCons.PDC_ID.
     */
    public static final String PDC = "pdc";
    public static final String OFFSET = "offset";
    public static final String LIMIT = "limit";

    public static final String MESSAGE = "message";
    public static final String CATEGORY = "category";

    public static final String ACCOUNT = "account";

    public static final String API_KEY = "api_key";
    public static final String CATEGORY_ID = "category_id";

    public static final String GET_BY = "get_by";
    public static final String GET_VALUE = "get_value";

    /**
     * ORDER is a key, while DESC is an upper-case value that pairs with it. ORDER_BY is spelled
     * "orderby" with no underscore, unlike GET_BY's "get_by", so each literal must stay exactly as
     * written.
     */
    public static final String ORDER = "order";
    public static final String DESC = "DESC";
    public static final String ORDER_BY = "orderby";

    public static final String ACTION = "action";

    public static final String OBJECT_ID = "object_id";
    public static final String OBJECT_TYPE = "object_type";

    /**
     * Every nested class from here on is an inner, non-static class that holds only constants. Its
     * fields are reached as ParamsCons.AccountCons.EMAIL without creating any instance.
     */
    public class AccountCons {
        public static final String BIRTH_DATE = "birth_date";
        public static final String EMAIL = "email";
        /**
         * The key for a Facebook token is spelled out in full as "facebook_token", unlike
         * ActionCons, which shortens it to "fb".
         */
        public static final String FB_TOKEN = "facebook_token";
        public static final String GENDER = "gender";
        public static final String NAME = "name";
        public static final String PASSWORD = "password";
        /**
         * The field names use a TNC prefix, but the literals use "tvguide_"; matching goes by the
         * literal.
         */
        public static final String TNC_OFFER = "tvguide_offer";
        public static final String TNC_NEWS = "tvguide_news";
        /**
         * Same value as FileConstant.AVATAR_FILE, but the two are separate constants, so changing
         * one leaves the other as it is.
         */
        public static final String AVATAR = "avatar";
        public static final String MEMBER_ID = "member_id";

        /**
         * These three review keys sit among the account fields, yet their values carry no account
         * prefix.
         */
        public static final String REVIEW_TITLE = "review_title";
        public static final String REVIEW_DESCRIPTION = "review_description";
        public static final String RATING_POINT = "rating_point";
    }
    /**
     * All values in this class differ from one another, so comparing a string against them matches
     * at most one constant.
     */
    public class ActionCons {
        public static final String LOGIN = "login";
        public static final String LOGIN_BY_FACEBOOK = "login_by_fb";
        public static final String REGISTER_BY_FORM = "register_by_form";
        public static final String REGISTER_BY_FB = "register_by_fb";
        public static final String RESET_PASSWORD = "reset_password";
        public static final String REGISTER_DEVICE = "register_android_device";

        public static final String GET_JADWAL_ACARA = "get_jadwal_acara";
        public static final String GET_JADWAL_FILM = "get_jadwal_film";
        public static final String GET_JADWAL_FILM_PREVIOUS = "get_jadwal_film_prev";

        public static final String GET_NEWS_LIST = "get_news_list";
        public static final String GET_SCHEDULE_MATCH = "get_schedule_match";
        public static final String GET_NEWS_CATEGORIES = "get_category_news_list";
        public static final String GET_CHANNEL_LIST = "get_channel_list";
        public static final String GET_SELEBRITY_LIST = "get_celebrities_list";
        public static final String GET_MOVIES_CATEGORIES = "get_movie_categories";
        public static final String GET_LIST_MOVIE = "get_list_movie";

        public static final String SEARCH = "search";
        public static final String TAG_RESULT = "get_object_in_tags";
        /**
         * Not every action value starts with "get_": search, filter_celebrities,
         * celebrity_birthday_today, checkin, follow and others do not. A prefix test on these
         * strings therefore cannot sort them reliably.
         */
        public static final String GET_FILTER_SELEBRITY = "filter_celebrities";
        public static final String GET_ALPHABETIC_SELEBRITY = "get_celebrities_alphabetic";
        public static final String GET_SELEBRITY_BIRTHDAY_TODAY = "celebrity_birthday_today";
        public static final String GET_NEWS_DETAIL = "get_news_detail";
        public static final String GET_NEWS_GROUP_DETAIL = "get_news_group_detail";
        public static final String GET_NEWS_RELATED_CELEBRITIES = "get_news_related_celebrities";
        public static final String GET_NEWS_RELATED_PHOTOS = "get_news_related_photos";
        public static final String GET_NEWS_RELATED_TV_SHOW = "get_news_related_tvshow";
        public static final String GET_NEWS_RELATED_NEWS = "get_news_related_news";
        public static final String GET_NEWS_RELATED_NEWS_GROUP = "get_news_related_news_group";
        public static final String GET_SELEBRITY_DETAIL = "get_celebrities_detail";
        public static final String GET_SELEBRITY_INFOCUS = "get_celebrities_infocus";
        public static final String GET_SELEBRITY_RELATED_NEWS = "get_celebrities_related_news";
        public static final String GET_SELEBRITY_RELATED_TV_SHOW = "get_celebrities_related_tvshow";
        public static final String GET_SELEBRITY_RELATED_PHOTOS = "get_celebrities_related_photos";
        public static final String GET_SELEBRITY_RELATED_VIDEOS = "get_celebrities_related_videos";

        public static final String GET_TV_AKTIFITAS = "get_tvshow_activities";
        public static final String GET_TV_DETAIL = "get_tvshow_detail";
        public static final String GET_TV_RELATED_CELEBRITIES = "get_tvshow_related_celebrities";
        public static final String GET_TV_RELATED_NEWS = "get_tvshow_related_news";
        public static final String GET_TV_ULASAN = "get_tvshow_reviews";
        public static final String GET_TV_RELATED_PHOTOS = "get_tvshow_related_photos";

        public static final String ADD_COMMENT = "add_comment";
        public static final String GET_NOTIFICATION = "get_notifications";
        public static final String GET_PROFESSIONS = "get_professions";
        public static final String GET_ZODIAC = "get_zodiac";
        public static final String GET_HEADLINES_NEWS = "get_headlines";
        public static final String GET_COMMENTS = "get_comments";

        public static final String GET_SHOW_NEXT = "get_show_next";
        /**
         * The field ends in ON, but its value ends in "now".
         */
        public static final String GET_SHOW_ON = "get_show_now";

        //user serve
        public static final String UPDATE_MY_PROFILE = "update_my_profile";
        public static final String GET_MY_PROFILE = "get_my_profile";
        public static final String GET_MEMBER_DATA = "get_member_data";
        /**
         * "get_user_watchlist" and GET_WATCH_LIST's "get_watchlist" are two different values, so
         * choosing the wrong constant sends a different action string.
         */
        public static final String GET_USER_WATCH_LIST = "get_user_watchlist";
        public static final String GET_MEMBER_ACTIVITY = "get_member_activity";
        public static final String GET_MEMBER_REVIEW = "get_member_review";

        public static final String GET_WATCH_LIST = "get_watchlist";
        public static final String GET_EPISODE_LIST = "get_episode_list";
        public static final String GET_EPISODE_DETAIL = "get_episode_detail";
        public static final String GET_RECOMMENDED_SHOW = "get_recommended_show";

        public static final String GET_EPISODE_BY_CHANNEL = "get_episode_by_channel";

        public static final String CHECKIN = "checkin";
        public static final String SAVE_TO_MYTVG = "save_to_mytvguide";
        public static final String DELETE_FROM_MYTVG = "delete_from_mytvguide";
        public static final String GET_FOLLOWERS = "get_followers";
        public static final String GET_FOLLOWING = "get_following";
        public static final String FOLLOW = "follow";
        public static final String UNFOLLOW = "unfollow";

        /**
         * The literal spells "judgement" with an e while the field name omits it; only the literal
         * takes part in comparisons.
         */
        public static final String ADD_JUDGMENT = "add_judgement";
        public static final String ADD_REVIEW = "add_review";

        public static final String GET_FEATURED_PROGRAM = "get_featured_program";
        public static final String GET_FEATURED_MOVIE = "get_featured_movie";

        public static final String GET_STREAMING_SOURCE = "get_streaming_source";

        /**
         * Go by the values "set_alarm" and "unset_alarm"; the field names do not use the same
         * words.
         */
        public static final String PASANG_ALARM = "set_alarm";
        public static final String HAPUS_ALARM = "unset_alarm";
    }

    public class AcaraSekarangCons {
        /**
         * Differs from ProgramCons.CHANNEL ("program_channel") by the "_data" suffix, so the two
         * keys are not interchangeable.
         */
        public static final String CHANNEL = "program_channel_data";
    }

    /**
     * Keys share the "program_" prefix, except IS_MOVIE, which is the bare "is_movie".
     */
    public class ProgramCons {
        public static final String ID = "program_id";
        public static final String NAME = "program_name";
        public static final String IMAGE = "program_image";
        public static final String DATE = "program_date";
        public static final String TIME = "program_time";
        public static final String TIME_END = "program_time_end";
        public static final String CONTENT = "program_content";
        public static final String CATEGORIES = "program_categories";
        public static final String PILIHAN = "program_pilihan";
        public static final String USER_CLICKS = "program_user_clicks";
        public static final String PDC_ID = "program_pdc_id";

        public static final String CHANNEL = "program_channel";
        /**
         * CHANNEL and CHANNEL_DETAIL are separate keys. Neither equals the top-level CHANNEL value
         * "channel".
         */
        public static final String CHANNEL_DETAIL = "program_channel_detail";
        public static final String IS_MOVIE = "is_movie";

        public static final String TITLE = "program_title";
        public static final String PDC = "program_pdc";
    }

    /**
     * All keys but CHANNEL_ID use the "program_channel_" prefix; CHANNEL_ID is the bare
     * "channel_id".
     */
    public class ChannelCons {
        public static final String NAME = "program_channel_name";
        public static final String ID = "program_channel_id";
        public static final String IMAGE = "program_channel_image";
        public static final String TITLE = "program_channel_title";
        public static final String CHANNEL_ID = "channel_id";
    }

    /**
     * Several field names repeat ProgramCons names but hold news-category keys instead: PILIHAN is
     * "news_category_id", USER_CLICKS is "news_category_name", CHANNEL_DETAIL is
     * "news_category_description", IS_MOVIE is "news_category_title" and PDC is
     * "news_category_detail". Read these by value, not by name.
     */
    public class BeritaCons {
        public static final String ID = "news_id";
        public static final String NAME = "news_name";
        public static final String IMAGE = "news_image";
        public static final String TITLE = "news_title";
        public static final String DESCRIPTION = "news_description";
        public static final String PILIHAN = "news_category_id";
        public static final String USER_CLICKS = "news_category_name";
        public static final String CATEGORY = "news_category";
        public static final String DATE = "news_date";
        public static final String CHANNEL_DETAIL = "news_category_description";
        public static final String IS_MOVIE = "news_category_title";
        public static final String PDC = "news_category_detail";
        public static final String CATEGORY_COUNT = "news_category_count";

        /**
         * These six keys carry no "news_" prefix, unlike the rest of this class.
         */
        public static final String IN_GROUP = "in_group";
        public static final String IS_GROUP = "is_group";
        public static final String PARENT_CATEGORY = "parent_category";
        public static final String DATE_ID = "date_id";
        public static final String TOTAL_COMMENT = "total_comment";
        public static final String NEWS_GROUP_ID = "news_group_id";
    }

    public class SelebrityCons {
        public static final String ID = "celebrity_id";
        public static final String NAME = "celebrity_name";
        public static final String SLUG = "celebrity_slug";
        /**
         * The value ends in "_profile", which the field name does not show.
         */
        public static final String IMAGE = "celebrity_image_profile";
        public static final String DESCRIPTION = "celebrity_description";
        public static final String PROFESSION = "profession";
        /**
         * Same value as AccountCons.BIRTH_DATE, so one string serves both groups.
         */
        public static final String BIRTH_DATE = "birth_date";
        public static final String TAGS = "tags";
        public static final String META_VALUE = "meta_value";
        public static final String INFOCUS = "infocus";
        public static final String COUNT_NEWS = "count_news";
        public static final String COUNT_TVSHOWS = "count_tvshows";
        public static final String COUNT_PHOTOS = "count_photos";
        public static final String COUNT_VIDEOS = "count_videos";

        public static final String TERM_TITLE = "term_title";
        public static final String DIRECTORY = "directory";
    }

    public class FilmCons {
        /**
         * Same value as the top-level CHANNEL. CATEGORY_ID differs from the top-level CATEGORY_ID
         * ("category_id") by its "movie_" prefix.
         */
        public static final String CHANNEL = "channel";
        public static final String CATEGORY_ID = "movie_category_id";
    }

    public class SearchCons {
        /**
         * SEARCH_TEXT is "searchtext" with no underscore. MOVIE and NEWS equal the top-level
         * constants of the same names, while CELEBRITY differs from the top-level SELEBRITY.
         */
        public static final String SEARCH_TEXT = "searchtext";
        public static final String CELEBRITY = "celebrity";
        public static final String MOVIE = "movie";
        public static final String NEWS = "news";
        public static final String TV_SHOW = "tvshow";
    }
}
