/*
 * Maps hyphen-separated category paths onto rows of the smslistcat table for one user, creating
 * any missing level, then runs a caller-built insert once every path is resolved. A path such as
 * "A-B" is walked level by level, each level looked up under its parent's id, and the ids
 * collected form an id path like ".3.8.". The args list must already hold the name path ".A.B."
 * wherever the id path belongs, and the two private helpers swap such values in place before the
 * final insert. get_cat1 makes the same walk but gives new top-level categories a date suffix.
 */
package tvs.addList.dao.impl;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import tvs.addList.bean.AddressListCat;
import tvs.tools.DAORowMapper;

public class getCat {
	/**
	 * Set in the constructor; every query and update below goes through it.
	 */
	private JdbcTemplate jdbcTemplate = null;
	Log logger = LogFactory.getLog(getCat.class);

	/**
	 * Each instance loads applicationContext-datasource.xml afresh, keeps only the jdbcTemplate
	 * bean and closes the context at once.
	 */
	public getCat() {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(
				"applicationContext-datasource.xml");
		jdbcTemplate = (JdbcTemplate) context.getBean("jdbcTemplate");
		context.close();
	}

	/**
	 * Resolves each "a-b-c" category path to its category ids (creating
	 * missing categories), substitutes them for the ".a.b.c." values in args
	 * and executes the given insert statement with args after the last path.
	 */
	public void get_cat(List catList, int admin_id, StringBuilder sqlBuilder, List<Object> args) {
		List<AddressListCat> upper;
		List<AddressListCat> cat;
		String sql_insert = sqlBuilder.toString();
		for (int i = 0; i < catList.size(); i++) {
			String[] catName_arr = catList.get(i).toString().split("-");
			// upper_id is the parent id for the next lookup (0 meaning top level) and upper_cat
			// the dot-delimited id path so far; both restart for each path.
			int upper_id = 0;
			String upper_cat = ".";
			String insert_str = ".";
			for (int j = 0; j < catName_arr.length; j++) {
				// Grows to the name path of the current level, e.g. ".A." then ".A.B." for "A-B",
				// which is the value expected in args.
				insert_str = insert_str + catName_arr[j] + ".";
				String sql_cat = "select * from smslistcat  where user_id= "
						+ admin_id + " and upper_id=" + upper_id
						+ " and cat_name=?";
				cat = jdbcTemplate.query(sql_cat,
						new Object[] { catName_arr[j] },
						new DAORowMapper(AddressListCat.class));
				if (cat.size() > 0) {
					// Only an exact, case-sensitive Java match reuses the row; a returned row
					// whose name differs in any way falls to the else branch and a new category is
					// created.
					if (cat.get(0).getCat_name().equals(catName_arr[j])) {
						upper_id = cat.get(0).getId();
						// The id path comes from the stored row's own upper_cat plus its id, e.g.
						// upper_cat "." and id 3 give ".3.".
						upper_cat = cat.get(0).getUpper_cat() + upper_id + ".";
						if (j == catName_arr.length - 1) {
							// At the last level every arg equal to the full name path is replaced
							// by the id path, and the parent state resets for the next path.
							replaceValue(args, insert_str, upper_cat);
							upper_id = 0;
							upper_cat = ".";
							// The caller's insert runs once, only after the last level of the last
							// path, so an empty catList runs nothing.
							if (i == catList.size() - 1) {
								// Removes the text "null" wherever it appears inside a String arg,
								// not only where it is the whole value.
								replaceInValues(args, "null", "");
								jdbcTemplate.update(sql_insert, args.toArray());
							}
						}
					} else {
						String sql_insert_cat = "insert into smslistcat (cat_name,upper_id,upper_cat,user_id) values (?,"
								+ upper_id
								+ ",\""
								+ upper_cat + "\"," + admin_id + ")";
						// A new child under an existing parent makes that parent a non-leaf;
						// top-level inserts skip this.
						if (upper_id != 0) {
							String sql_update_leaf = "update smslistcat set is_leaf=0 where id="
									+ upper_id;
							jdbcTemplate.update(sql_update_leaf);
						}
						int result = jdbcTemplate.update(sql_insert_cat,
								new Object[] { catName_arr[j] });
						// The new id is taken as the highest id among all of this user's rows.
						if (result > 0) {
							String sql_upper_id = "select * from smslistcat  where user_id= "
									+ admin_id + " order by id desc limit 0,1";
							upper = jdbcTemplate.query(sql_upper_id,
									new DAORowMapper(AddressListCat.class));
							upper_id = upper.get(0).getId();
							upper_cat = upper_cat + upper_id + ".";
							if (j == catName_arr.length - 1) {
								replaceValue(args, insert_str, upper_cat);
								upper_id = 0;
								upper_cat = ".";
								if (i == catList.size() - 1) {
									replaceInValues(args, "null", "");
									jdbcTemplate.update(sql_insert, args.toArray());
								}
							}
						} else {
							// If the category insert reports no rows, the method stops: later
							// paths are skipped and the caller's insert never runs, while
							// categories created earlier remain.
							return;
						}
					}
				} else {
					// No row exists at this level, so it is created under the current parent, e.g.
					// B under A (id 3) gets upper_id 3 and upper_cat ".3.".
					String sql_insert_cat = "insert into smslistcat (cat_name,upper_id,upper_cat,user_id) values (?,"
							+ upper_id + ",\""
							+ upper_cat + "\"," + admin_id + ")";
					if (upper_id != 0) {
						String sql_update_leaf = "update smslistcat set is_leaf=0 where id="
								+ upper_id;
						jdbcTemplate.update(sql_update_leaf);
					}
					int result = jdbcTemplate.update(sql_insert_cat,
							new Object[] { catName_arr[j] });
					if (result > 0) {
						String sql_upper_id = "select * from smslistcat  where user_id= "
								+ admin_id + " order by id desc limit 0,1";
						upper = jdbcTemplate.query(sql_upper_id,
								new DAORowMapper(AddressListCat.class));
						upper_id = upper.get(0).getId();
						// Worked example: B read back as id 8 turns ".3." into ".3.8.", and at the
						// last level the arg ".A.B." becomes ".3.8.".
						upper_cat = upper_cat + upper_id + ".";
						if (j == catName_arr.length - 1) {
							replaceValue(args, insert_str, upper_cat);
							upper_id = 0;
							upper_cat = ".";
							if (i == catList.size() - 1) {
								replaceInValues(args, "null", "");
								jdbcTemplate.update(sql_insert, args.toArray());
							}
						}
					} else {
						return;
					}
				}

			}
		}
	}

	/**
	 * Like get_cat, but top-level categories are stored with the current
	 * date appended to their name.
	 */
	public void get_cat1(List catList, int admin_id, StringBuilder sqlBuilder, List<Object> args) {
		List<AddressListCat> cat;
		Calendar now = Calendar.getInstance();
		// A hyphen followed by year, month and day; Calendar months count from 0, hence the +1,
		// and no zero padding is added.
		String datatime = "-" + now.get(Calendar.YEAR) + "-"
				+ (now.get(Calendar.MONTH) + 1) + "-"
				+ now.get(Calendar.DAY_OF_MONTH);
		String sql_insert = sqlBuilder.toString();
		for (int i = 0; i < catList.size(); i++) {
			String[] catName_arr = catList.get(i).toString().split("-");
			int upper_id = 0;
			String upper_cat = ".";
			String insert_str = ".";
			for (int j = 0; j < catName_arr.length; j++) {
				insert_str = insert_str + catName_arr[j] + ".";
				String sql_cat = "";
				// At the top level both the plain and the dated name are searched; deeper levels
				// search only the plain name under the parent.
				if (upper_id == 0) {
					sql_cat = "select * from smslistcat  where user_id= "
							+ admin_id + " and upper_id=" + upper_id
							+ " and cat_name=? or cat_name=?";
					cat = jdbcTemplate.query(sql_cat,
							new Object[] { catName_arr[j],
									catName_arr[j] + datatime },
							new DAORowMapper(AddressListCat.class));
				} else {
					sql_cat = "select * from smslistcat  where user_id= "
							+ admin_id + " and upper_id=" + upper_id
							+ " and cat_name=?";
					cat = jdbcTemplate.query(sql_cat,
							new Object[] { catName_arr[j] },
							new DAORowMapper(AddressListCat.class));
				}
				if (cat.size() > 0) {
					// Below the top level an existing row is reused, and the id path is extended
					// from the running upper_cat rather than read from the row.
					if (upper_id != 0) {
						upper_id = cat.get(0).getId();
						upper_cat = upper_cat + upper_id + ".";
						if (j == catName_arr.length - 1) {
							replaceValue(args, insert_str, upper_cat);
							upper_id = 0;
							upper_cat = ".";
							if (i == catList.size() - 1) {
								replaceInValues(args, "null", "");
								jdbcTemplate.update(sql_insert, args.toArray());
							}
						}
						// Skips the check at the end of the loop body, since the last level was
						// already handled here.
						continue;
					} else {
						// A top-level hit may be the plain name alone, so the dated name is
						// searched again to decide whether a dated category already exists.
						String sql_cat1 = "select * from smslistcat  where user_id= "
								+ admin_id
								+ " and upper_id="
								+ upper_id
								+ " and cat_name=?";
						List<AddressListCat> cat1 = jdbcTemplate.query(
								sql_cat1,
								new Object[] { catName_arr[j] + datatime },
								new DAORowMapper(AddressListCat.class));
						if (cat1.size() > 0) {
							// The dated row is used, so the first segment of the name path gets
							// datatime inserted after it in both insert_str and every String arg,
							// e.g. ".A.B." gains the suffix after A, keeping the later
							// replaceValue match intact.
							insert_str = insert_str.replace("."+catName_arr[0]+".","."+catName_arr[0]+datatime+".");
							replaceInValues(args, "."+catName_arr[0]+".","."+catName_arr[0]+datatime+".");
							upper_id = cat1.get(0).getId();
							upper_cat = upper_cat + upper_id + ".";
							if (j == catName_arr.length - 1) {
								replaceValue(args, insert_str, upper_cat);
								upper_id = 0;
								upper_cat = ".";
								if (i == catList.size() - 1) {
									replaceInValues(args, "null", "");
									jdbcTemplate.update(sql_insert, args.toArray());
								}
							}
							continue;
						} else {
							// Only the plain name exists, so a dated top-level category is created
							// beside it; insert_str and args keep the plain name path.
							String sql_insert_cat = "insert into smslistcat (cat_name,upper_id,upper_cat,user_id) values (?,"
									+ upper_id
									+ ",\""
									+ upper_cat + "\"," + admin_id + ")";
							if (upper_id != 0) {
								String sql_update_leaf = "update smslistcat set is_leaf=0 where id="
										+ upper_id;
								jdbcTemplate.update(sql_update_leaf);
							}
							int result = jdbcTemplate.update(sql_insert_cat,
									new Object[] { catName_arr[j] + datatime });
							if (result > 0) {
								// Unlike get_cat, the read-back is limited to this user's rows
								// under the same parent id.
								String sql_upper_id = "select * from smslistcat  where user_id= "
										+ admin_id
										+ " and upper_id="
										+ upper_id
										+ " order by id desc limit 0,1";
								List<AddressListCat> upper = jdbcTemplate
										.query(sql_upper_id,
												new DAORowMapper(
														AddressListCat.class));
								upper_id = upper.get(0).getId();
								upper_cat = upper_cat + upper_id + ".";
								if (j == catName_arr.length - 1) {
									replaceValue(args, insert_str, upper_cat);
									upper_id = 0;
									upper_cat = ".";
									if (i == catList.size() - 1) {
										replaceInValues(args, "null", "");
										jdbcTemplate.update(sql_insert, args.toArray());
									}
								}
							} else {
								return;
							}
						}
					}
				} else {
					String sql_insert_cat = "";
					String insert_name = "";
					// A missing top-level category is stored with the dated name; a missing deeper
					// category keeps its plain name and marks its parent as a non-leaf.
					if (upper_id == 0) {
						sql_insert_cat = "insert into smslistcat (cat_name,upper_id,upper_cat,user_id) values (?,"
								+ upper_id
								+ ",\""
								+ upper_cat + "\"," + admin_id + ")";
						insert_name = catName_arr[j] + datatime;
					} else {
						sql_insert_cat = "insert into smslistcat (cat_name,upper_id,upper_cat,user_id) values (?,"
								+ upper_id
								+ ",\""
								+ upper_cat + "\"," + admin_id + ")";
						insert_name = catName_arr[j];
						String sql_update_leaf = "update smslistcat set is_leaf=0 where id="
								+ upper_id;
						jdbcTemplate.update(sql_update_leaf);
					}
					int result = jdbcTemplate.update(sql_insert_cat,
							new Object[] { insert_name });
					if (result > 0) {
						String sql_upper_id = "select * from smslistcat  where user_id= "
								+ admin_id
								+ " and upper_id="
								+ upper_id
								+ " order by id desc limit 0,1";
						List<AddressListCat> upper = jdbcTemplate.query(
								sql_upper_id,
								new DAORowMapper(AddressListCat.class));
						upper_id = upper.get(0).getId();
						upper_cat = upper_cat + upper_id + ".";
						if (j == catName_arr.length - 1) {
							replaceValue(args, insert_str, upper_cat);
							upper_id = 0;
							upper_cat = ".";
							if (i == catList.size() - 1) {
								replaceInValues(args, "null", "");
								jdbcTemplate.update(sql_insert, args.toArray());
							}
						}
					} else {
						return;
					}
				}
				// The branches that create a category have already stored the last
				// level and reset upper_id to 0; this runs the insert only otherwise.
				if (j == catName_arr.length - 1 && upper_id != 0) {
					replaceValue(args, insert_str, upper_cat);
					upper_id = 0;
					upper_cat = ".";
					if (i == catList.size() - 1) {
						replaceInValues(args, "null", "");
						jdbcTemplate.update(sql_insert, args.toArray());
					}
				}
			}
		}
	}

	/** Replaces each argument equal to from with to. */
	private static void replaceValue(List<Object> args, String from, String to) {
		// equals is called on from, so null or non-String args never match.
		for (int k = 0; k < args.size(); k++) {
			if (from.equals(args.get(k))) {
				args.set(k, to);
			}
		}
	}

	/** Replaces from with to inside each text argument. */
	private static void replaceInValues(List<Object> args, String from, String to) {
		for (int k = 0; k < args.size(); k++) {
			// Non-String args such as numbers are left as they are; replace changes every
			// occurrence in a String arg.
			if (args.get(k) instanceof String) {
				args.set(k, ((String) args.get(k)).replace(from, to));
			}
		}
	}

	public static void main(String[] args) {
	}

}
