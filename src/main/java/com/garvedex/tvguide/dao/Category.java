/*
 * Holds one category row as mutable fields, and expands a packed list of category ids into
 * readable titles. getCategoryString needs an activity whose DaoSession can reach the stored
 * categories. It runs one CategoryDao query for each "C<id>D" block it finds.
 */
package com.garvedex.tvguide.dao;

import com.garvedex.tvguide.BaseSlidingAct;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Movie or news category; type is "movie" or "news", parent is the parent category id.
 */
public class Category {

	/**
	 * This value is compared with the ids packed inside "C<id>D" blocks by getCategoryString.
	 */
	private String id;
	private String name;
	private String title;
	private String desc;
	private String image;
	private String count;
	private String parent;
	private String type;

	public Category() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Turns a stored category list such as "C1DC2D" into the titles of those categories, as
	 * stored in the activity's CategoryDao, joined by ", ". Ids with no stored category are
	 * skipped; a null list gives "".
	 */
	public static String getCategoryString(BaseSlidingAct context, String categories) {
		String result = "";
		if (categories == null) {
			return result;
		}
		// The group captures everything between a C and the next D that is neither letter. So
		// "C12D" yields "12", "C7DC9D" yields "7" and then "9", and "CD" yields an empty id. Text
		// outside a block is ignored.
		Matcher m = Pattern.compile("C([^CD]*)D").matcher(categories);
		while (m.find()) {
			// Id is the primary key, so the list holds zero or one category.
			List<Category> list = context.getDaoSession().getCategoryDao().queryBuilder()
					.where(CategoryDao.Properties.Id.eq(m.group(1))).build().list();
			// A stored category whose title is null is skipped as well. Example: with titles
			// "Drama" for 1 and "News" for 3 and no row for 2, "C1DC2DC3D" becomes "Drama, News",
			// and the separator is added only once result is non-empty.
			if (list.size() > 0 && list.get(0).getTitle() != null) {
				result += (result.length() > 0 ? ", " : "") + list.get(0).getTitle();
			}
		}
		return result;
	}

}
