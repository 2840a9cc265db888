/*
 * Static helpers for text: character and string checks, digit extraction, password regex checks,
 * URL query stripping, keyword highlighting into Spannables, and getParams, which maps a deep-link
 * Uri to a String array. getParams lowercases the path and the encoded query before matching, so
 * ids taken from them come back in lowercase. Slot 0 of its result is a URL_KEY constant, slot 1
 * the main id and slot 2 the flag "0" or "1"; further slots depend on the branch.
 * formatSmartSearchResult feeds the two color fields into formatStringWithBg.
 */
package com.dalteza.utils;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.Patterns;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	//密码格式（需要符合8位以上，字母或者数字）^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$
	public static final String PASSWORD_PATTERN = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$";

	/**
	 * Matches exactly four digits not touching another digit, so "code 1234." yields 1234 but
	 * "12345" yields nothing.
	 */
	public static final String SMS_IDENTIFY_CODE_PATTERN = "(?<!\\d)\\d{4}(?!\\d)";
	/**
	 * Word characters joined by '-', '+' or '.' before the '@', and a domain that needs at least
	 * one dot after it.
	 */
	public static final String EMAIL_PATTERN = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";

	/**
	 * Matches runs of backslash, '*', '<', '>', ':' or '|'.
	 */
	public static final String INVALID_FOLDER_NAME_PATTERN = "[\\\\*<>:|]+";//文件名非法字符串正则

	public static final String NOT_LORBEDOR = "not_lorbedor";

	//作为启动参数的url_key
	@Retention(RetentionPolicy.SOURCE)
	public @interface URL_KEY {
		String USER_DETAIL = "user_detail";
		String TASK_DETAIL = "task_detail";
		String FOLDER_DETAIL = "folder_detail";
		String CALENDER_DETAIL = "calender_detail";
		String KCFOLDER_SHARE = "kcfolder_share";
		String KC_SHARE = "kc_share";
		String WORKFLOW_DETAIL = "workflow_detail";
		String WORKSHEET = "work_sheet";
		String WORKSHEET_PRIVATE_SHARE = "worksheet_private_share";
		String WORKSHEET_ROW = "work_sheet_row";
		String WORKSHEET_SHARE = "work_sheet_share";
		String WORKSHEET_CHART = "worksheet_chart";
		String APP_DETAIL = "app_detail";
		String FEED_GROUP = "feed_group";
		String FEED_ACCOUNT = "feed_ACCOUNT";
		String FEEDDETAIL_ITEM = "feed_detail_item";
		String APP_KC = "app_kc";
		String YOUZAN = "youzan";
		String APP_LIBRARY = "app_library";
		String ADD_RECORD = "add_record";//新增记录
	}

	/**
	 * 是否字母
	 * @param c 字符
	 * @return boolean
	 */
	public static boolean isLetter(char c) {
		int k = 0x80;
		// c / 0x80 is 0 only for c below 128, so only ASCII 'A'-'Z' (65-90) and 'a'-'z' (97-122)
		// count, and a letter such as 'é' gives false.
		return c / k == 0 && (65 <= c && c <= 90 || 97 <= c && c <= 122);
	}

	/**
	 * 是否空字符串
	 * @param string String
	 * @return boolean
	 */
	public static boolean isBlank(String string) {
		// trim() drops every char up to ' ', so null, "" and " \t\n" are all blank.
		if (string == null || string.trim().length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 是否电话号码
	 * @param str String
	 * @return true
	 */
	public static boolean isPhoneNumber(String str) {
		return true;
	}

	/**
	 * 是否电子邮件
	 * @param email String
	 * @return boolean
	 */
	public static boolean isEmail(String email) {
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		// Empty or null input returns false here, before toLowerCase is reached.
		if (TextUtils.isEmpty(email)) {
			return false;
		}
		email = email.toLowerCase();
		return emailPattern.matcher(email).matches();
	}

	/**
	 * 是否有中文
	 * @param str String
	 * @return boolean
	 */
	public static boolean hasChinese(String str) {
		// str must not be null, since toCharArray is called on it directly.
		char[] ch = str.toCharArray();// 汉字
		for (char aCh : ch) {
			// Returns at the first UTF-16 char inside this range, so one such char anywhere is
			// enough.
			if (aCh >= 0x4E00 && aCh <= 0x9FA5) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 只拿出数字
	 * @param input String
	 * @return String
	 */
	public static String getNumber(String input) {
		String regEx1 = "[^0-9]";
		// Every char that is not an ASCII digit is removed: "a1-b2 3" gives "123", and input with
		// no digits gives "".
		Pattern p = Pattern.compile(regEx1);
		Matcher m = p.matcher(input);
		return m.replaceAll("");
	}

	/**
	 * 判断密码是否符合规则
	 * 需要符合8位以上，字母或者数字，密码格式为：^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$
	 * @param password String
	 * @return boolean
	 */
	public static boolean isPasswordValid(String password) {
		if (TextUtils.isEmpty(password)) {
			return false;
		}
		String pattern = PASSWORD_PATTERN;
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(password);
		// find() acts as a full match here because PASSWORD_PATTERN is anchored with ^ and $.
		return m.find();
	}

	/**
	 * 判断密码是否符合给定的规则
	 * @param password String
	 * @param pattern  密码格式正则
	 * @return boolean
	 */

	public static boolean isPasswordValid(String password, String pattern) {
		if (TextUtils.isEmpty(password) || TextUtils.isEmpty(pattern)) {
			return false;
		}
		// The caller's regex is compiled on every call, and an invalid one throws
		// PatternSyntaxException; since find() accepts any matching substring, an unanchored "\\d"
		// accepts "abc1".
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(password);
		return m.find();
	}

	/**
	 * 去除url中的search部分
	 * @param url url
	 * @return 不含查询参数的url
	 */
	public static String removeQueryParams(String url) {
		if (url == null) {
			return null;
		}
		// Cuts at the first '?', so "a/b?x=1#f" becomes "a/b", dropping everything after the '?'
		// as well.
		int index = url.indexOf('?');
		if (index == -1) {
			return url;
		} else {
			return url.substring(0, index);
		}
	}

	/**
	 * 筛选出需要的 url参数
	 * @param uri uri
	 * @return url参数
	 */
	@SuppressWarnings("ResultOfMethodCallIgnored") public static String[] getParams(Uri uri) {
		//扫码活动分享链接 用原有逻辑处理
		if (uri == null) return null;
		// Any link containing "#publicapp" returns null before any parsing.
		if (uri.toString().contains("#publicapp")) return null;
		String[] result = new String[3];
		// A missing path or query becomes "", so the contains checks below never see null; the
		// query stays percent-encoded, so values taken from it keep their %xx escapes.
		String path = TextUtils.isEmpty(uri.getPath()) ? "" : uri.getPath().toLowerCase();
		String query = TextUtils.isEmpty(uri.getEncodedQuery()) ? "" : uri.getEncodedQuery().toLowerCase();
		List<String> pathSegments = uri.getPathSegments();
		// Lowercased copy of the segments for lookups; the embed/view branch reads the raw
		// pathSegments instead and keeps their case.
		List<String> targetPathSegments = new ArrayList<String>();
		if (pathSegments != null) {
			Iterator<String> iterator = pathSegments.iterator();
			while (iterator.hasNext()) {
				String pathSegment = iterator.next();
				targetPathSegments.add(pathSegment.toLowerCase());
			}
		}
		// addRecord is tested before all other patterns, so it wins even over "/user_", and it
		// returns its own 7-slot array.
		if (targetPathSegments.contains("addRecord".toLowerCase())) {//新增记录 参考 KCWebView
			int idx = targetPathSegments.indexOf("addRecord".toLowerCase());
			String[] result2 = new String[7];
			result2[0] = URL_KEY.ADD_RECORD;
			try {
				// If "/user_" is absent, indexOf gives -1 and the substring starts at index 5, so
				// "/app/addrecord/x" yields "addrecord/x".
				result2[1] = path.substring(path.indexOf("/user_") + 6, path.length()).trim();
				result2[2] = 0 + "";
				// A missing segment after addrecord throws IndexOutOfBoundsException; the catch
				// leaves the later slots null and result2 is still returned.
				result2[3] = targetPathSegments.get(idx + 1);
				result2[4] = targetPathSegments.get(idx + 2);
				if (targetPathSegments.size() > idx + 3) {
					result2[5] = targetPathSegments.get(idx + 3);
				}
				// Read from the original Uri with a case-sensitive key, unlike the lowercased
				// path.
				result2[6] = uri.getQueryParameter("btnId");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result2;
		} else if (path.contains("/user_")) {
			result[0] = URL_KEY.USER_DETAIL;
			// 6 is the length of "/user_", so "/user_abc/x" gives "abc/x"; everything after the
			// prefix is kept.
			result[1] = path.substring(path.indexOf("/user_") + 6, path.length()).trim();
			result[2] = 0 + "";
		} else if (path.contains("/apps/task/task_")) {
			result[0] = URL_KEY.TASK_DETAIL;
			int index = path.indexOf("/apps/task/task_");
			// 16 is the length of "/apps/task/task_"; the 18, 27, 22 and 19 below are the lengths
			// of their own prefixes in the same way.
			result[1] = path.substring(path.indexOf("/apps/task/task_") + 16, path.length()).trim();
			result[2] = 0 + "";

		} else if (path.contains("/apps/task/folder_")) {
			result[0] = URL_KEY.FOLDER_DETAIL;
			result[1] = path.substring(path.indexOf("/apps/task/folder_") + 18, path.length()).trim();
			result[2] = 0 + "";
		} else if (path.contains("/apps/task/center_folderid=")) {
			result[0] = URL_KEY.FOLDER_DETAIL;
			result[1] = path.substring(path.indexOf("/apps/task/center_folderid=") + 27, path.length()).trim();
			result[2] = 0 + "";
		} else if (path.contains("/apps/calendar/detail_")) {
			result[0] = URL_KEY.CALENDER_DETAIL;
			result[1] = path.substring(path.indexOf("/apps/calendar/detail_") + 22, path.length()).trim();
			result[2] = 0 + "";
		} else if (path.contains("/m/detail/calendar_")) {
			result[0] = URL_KEY.CALENDER_DETAIL;
			result[1] = path.substring(path.indexOf("/m/detail/calendar_") + 19, path.length()).trim();
			// Only this calendar form sets the flag to "1".
			result[2] = 1 + "";
		} else if (path.contains("/apps/kc/")) {
			if (path.contains("/apps/kc/sharefolder")) {//知识文件夹的分享
				result[0] = URL_KEY.KCFOLDER_SHARE;
				if (!TextUtils.isEmpty(query)) {
					// Takes the value of the first query pair whatever its name, so "id=xyz&a=b"
					// gives "xyz"; with no query, or no '=', slot 1 stays null.
					String[] split = query.split("&");
					String[] pair = split[0].split("=");
					if (pair.length > 1) result[1] = pair[1];
				}
				result[2] = 0 + "";
			} else {
				result[0] = URL_KEY.APP_KC;
				// Any other /apps/kc/ link passes the whole lowercased path with flag "1".
				result[1] = path;
				result[2] = 1 + "";
			}
		} else if (path.contains("/apps/kcshare/")) {
			result[0] = URL_KEY.KC_SHARE;
			result[1] = path.substring(path.indexOf("/apps/kcshare/") + 14, path.length()).trim();
			result[2] = 0 + "";
		} else if (path.contains("/apps/kcsharefolder/")) {
			result[0] = URL_KEY.KCFOLDER_SHARE;
			// Takes the last segment and strips any '#' from it.
			result[1] = path.substring(path.lastIndexOf("/") + 1);
			if (result[1].contains("#")) {
				result[1] = result[1].replaceAll("#", "");
			}
			result[2] = 0 + "";
		} else if (path.contains("/feeddetail")) {
			if (TextUtils.isEmpty(query)) return null;
			String[] queryArr = query.split("&");
			if (queryArr == null || queryArr.length <= 0) return null;
			for (int i = 0; i < queryArr.length; i++) {
				if (queryArr[i].toLowerCase().startsWith("itemid")) {
					result[0] = URL_KEY.FEEDDETAIL_ITEM;
					result[1] = queryArr[i].substring(queryArr[i].indexOf("=") + 1, queryArr[i].length()).trim();
					result[2] = 0 + "";
					return result;
				}
			}
			return null;
		} else if (path.contains("/feed")) {
			if (TextUtils.isEmpty(query)) return null;
			String[] queryArr = query.split("&");
			if (queryArr == null || queryArr.length <= 0) return null;
			for (int i = 0; i < queryArr.length; i++) {
				// A prefix test, so the first pair starting with "groupid" or "accountid" wins, in
				// query order.
				if (queryArr[i].startsWith("groupid")) {
					result[0] = URL_KEY.FEED_GROUP;
					result[1] = queryArr[i].substring(queryArr[i].indexOf("=") + 1, queryArr[i].length()).trim();
					result[2] = 0 + "";
					return result;
				} else if (queryArr[i].startsWith("accountid")) {
					result[0] = URL_KEY.FEED_ACCOUNT;
					result[1] = queryArr[i].substring(queryArr[i].indexOf("=") + 1, queryArr[i].length()).trim();
					result[2] = 0 + "";
					return result;
				}
			}
			return null;
		} else if (path.contains("/group")) {
			if (TextUtils.isEmpty(query)) return null;
			String[] queryArr = query.split("&");
			if (queryArr == null || queryArr.length <= 0) return null;
			for (int i = 0; i < queryArr.length; i++) {
				// Also a prefix test, so "gidx=5" would match as well.
				if (queryArr[i].startsWith("gid")) {
					result[0] = URL_KEY.FEED_GROUP;
					result[1] = queryArr[i].substring(queryArr[i].indexOf("=") + 1, queryArr[i].length()).trim();
					result[2] = 0 + "";
					return result;
				}
			}
			return null;
		} else if (path.contains("/worksheetshare")) {
			if (path.contains("/row")) {// 旧版本worksheetrow
				try {
					// 15 is the length of "worksheetshare/": slot 1 takes the next 36 chars, slot
					// 4 takes 24 chars after one separator, slot 3 is the last segment and slot 5
					// sits between "view/" and "/row"; a path too short throws and returns null.
					result = new String[]{
							URL_KEY.WORKSHEET_ROW,
							path.substring(path.indexOf("worksheetshare/") + 15, path.indexOf("worksheetshare/") + 51),
							0 + "",
							path.substring(path.lastIndexOf("/") + 1), path.substring(path.indexOf("worksheetshare/") + 52, path.indexOf("worksheetshare/") + 76),
							path.substring(path.indexOf("view/") + 5, path.indexOf("/row"))
					};
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			} else {// 旧版本worksheet
				result = new String[5];
				result[0] = URL_KEY.WORKSHEET_SHARE;
				try {
					// The first 24 chars after "worksheetshare/"; a shorter path throws and
					// returns null.
					result[1] = path.substring(path.indexOf("worksheetshare/") + 15, path.indexOf("worksheetshare/") + 39);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
				result[2] = 0 + "";
				if (!TextUtils.isEmpty(query)) {
					String[] queryArr = query.split("&");
					if (queryArr == null || queryArr.length <= 0) return result;
					for (int i = 0; i < queryArr.length; i++) {
						// When "appid" or "viewid" appears more than once, the later pair
						// overwrites the earlier one.
						if (queryArr[i].startsWith("appid")) {
							result[3] = queryArr[i].substring(queryArr[i].indexOf("=") + 1, queryArr[i].length()).trim();
						} else if (queryArr[i].startsWith("viewid")) {
							result[4] = queryArr[i].substring(queryArr[i].indexOf("=") + 1, queryArr[i].length()).trim();
						}
					}
				}
			}
		} else if (path.contains("/public/record") || path.contains("/public/view")) {
			String projectId = "";
			result = new String[5];
			result[0] = URL_KEY.WORKSHEET_SHARE;
			try {
				if (path.contains("/public/record")) {
					// The prefix plus one separator char (15 or 13) is skipped, and the next 24
					// chars become the id.
					projectId = path.substring(path.indexOf("/public/record") + 15, path.indexOf("/public/record") + 39);
				} else {
					projectId = path.substring(path.indexOf("/public/view") + 13, path.indexOf("/public/view") + 37);
				}
				result[1] = projectId;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			result[2] = 0 + "";
			if (!TextUtils.isEmpty(query)) {
				String[] queryArr = query.split("&");
				if (queryArr == null || queryArr.length <= 0) return result;
				for (int i = 0; i < queryArr.length; i++) {
					if (queryArr[i].startsWith("appid")) {
						result[3] = queryArr[i].substring(queryArr[i].indexOf("=") + 1, queryArr[i].length()).trim();
					} else if (queryArr[i].startsWith("viewid")) {
						result[4] = queryArr[i].substring(queryArr[i].indexOf("=") + 1, queryArr[i].length()).trim();
					}
				}
			}
		} else if (path.contains("/printshare")) {
			result = new String[3];
			result[0] = URL_KEY.WORKSHEET_SHARE;
			// The prefix is removed and the text is cut at the first '&', so "/printshare/abc"
			// gives "abc".
			String query1 = path.replace("/printshare/", "");
			try {
				result[1] = query1.split("&")[0];
			} catch (Exception e) {
				e.printStackTrace();
			}
			result[2] = 0 + "";
		} else if (path.contains("/public/print")) {
			result = new String[3];
			result[0] = URL_KEY.WORKSHEET_SHARE;
			String query1 = path.replace("/public/print/", "");
			try {
				result[1] = query1.split("&")[0];
			} catch (Exception e) {
				e.printStackTrace();
			}
			result[2] = 0 + "";
		} else if (path.contains("/newrecord/")) {
			// "/app/a/newrecord/b/c" leaves "a/newrecord/b/c", which splits into 4 parts and gives
			// {key, "a", "0", "b", "c"}; part 1 is skipped.
			path = path.substring(path.indexOf("app/") + 4, path.length());
			String[] strings = path.split("/");
			if (strings.length != 4 && strings.length != 5) {
				return null;
			}
			result = new String[]{URL_KEY.WORKSHEET_PRIVATE_SHARE, strings[0], 0 + "", strings[2], strings[3]};
		} else if (path.contains("/app/")) {
			if (path.contains("/row")) {// worksheetrow
				try {
					result = new String[6];
					result[0] = URL_KEY.WORKSHEET_ROW;
					// Slot 1 is the 36 chars after "app/"; slot 4 is 24 chars starting one
					// separator after slot 1; slot 5 is the next 24 chars after another separator,
					// and it is cleared if it holds a '/'.
					result[1] = path.substring(path.indexOf("app/") + 4, path.indexOf("app/") + 40);
					result[2] = 0 + "";
					result[3] = path.substring(path.lastIndexOf("/") + 1);
					result[4] = path.substring(path.indexOf(result[1]) + 37, path.indexOf(result[1]) + 61);
					result[5] = path.substring(path.indexOf(result[4]) + 25, path.indexOf(result[4]) + 49);
					if (!TextUtils.isEmpty(result[5]) && result[5].contains("/")) {
						result[5] = "";
					}
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			} else if (path.contains("portal/app")) {
				return null;
			} else if (path.contains("workflowdetail/record")) {//审批流
				result = new String[6];
				result[0] = URL_KEY.WORKFLOW_DETAIL;
				result[2] = 0 + "";
				// Uses the parts after the first "app/": part 0 goes to slot 1, and parts 3 and 4
				// go to slots 3 and 4 only when they exist.
				path = path.substring(path.indexOf("app/") + 4, path.length());
				String[] strings = path.split("/");
				if (strings != null && strings.length > 0) {
					result[1] = strings[0];
					if (strings.length >= 4) {
						result[3] = strings[3];
					}
					if (strings.length >= 5) {
						result[4] = strings[4];
					}
				}
			} else {// worksheet、worksheet_row
				result = new String[6];
				result[0] = URL_KEY.WORKSHEET;
				result[2] = 0 + "";
				path = path.substring(path.indexOf("app/") + 4, path.length());
				// split drops trailing empty strings, so "a/b/c/" counts as 3 parts.
				String[] strings = path.split("/");
				//旧版本就仅仅只是worksheet 和 worksheet_row 的 url，这里再进行了判断
				if (strings != null && (strings.length == 4 || strings.length == 3 || strings.length == 5)) {
					result[1] = strings[0];
					result[3] = strings[1];
					result[4] = strings[2];
					if (strings.length == 4) {
						// With 4 or 5 parts, slot 5 takes the last part; with 3 parts it is "".
						result[5] = strings[3];
					} else if (strings.length == 5) {
						result[5] = strings[4];
					} else {
						result[5] = "";
					}
				} else if (strings != null && (strings.length == 1 || strings.length == 2)) {//应用分享链接 参考 KCWebView
					if (uri != null) {
						if (uri.toString().contains("publicapp")) return null;
					}
					result[0] = URL_KEY.APP_DETAIL;
					result[1] = strings[0];
					try {
						result[3] = strings[1];
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (result[1].length() < 36) return null;
				} else {
					return null;
				}
			}

		} else if (path.contains("embed/view")) {//app外链打开图表 参考 KCWebView
			try {
				result = new String[6];
				result[0] = URL_KEY.WORKSHEET;
				result[2] = 0 + "";
				// Segments 2 to 4 go to slots 1, 4 and 5 with their original case; fewer segments
				// throw and return null.
				result[1] = pathSegments.get(2);
				result[4] = pathSegments.get(3);
				result[5] = pathSegments.get(4);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} else {
			return null;
		}
		return result;
	}

	/**
	 * ARGB color ints that formatSmartSearchResult passes on as the text and highlight colors.
	 */
	private static int TEXT_MAIN = 0xFF333333;
	private static int SEARCH_HIGHLIGHT_BG = 0xCCDBF0FF;

	/**
	 * 格式化搜索结果字段
	 * @param des 内容
	 * @param keyword 关键词
	 * @return Spannable
	 */
	public static Spannable formatSmartSearchResult(String des, String keyword) {
		return formatStringWithBg(des, keyword, SEARCH_HIGHLIGHT_BG, TEXT_MAIN);
	}

	/**
	 * 高亮String 关键字
	 * @param des         String
	 * @param keyword     String
	 * @param keywordsBg  int
	 * @param commonColor int
	 * @return Spanned
	 */
	public static Spannable formatStringWithBg(String des, String keyword, int keywordsBg, int commonColor) {
		// Null or empty inputs become "", so the equality check below treats two empty strings as
		// a full match.
		if (TextUtils.isEmpty(des)) des = "";
		if (TextUtils.isEmpty(keyword)) keyword = "";
		Spannable span = new SpannableStringBuilder(des);
		//如果全相等就视为全部是匹配词
		if (des.equals(keyword)) {
			span.setSpan(new BackgroundColorSpan(keywordsBg), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return span;
		}

		// Quoting makes regex characters in the keyword match literally, and matching is
		// case-sensitive; "abcab" with "ab" gets spans over [0,2) and [3,5).
		Pattern p = Pattern.compile(Pattern.quote(keyword));
		Matcher m = p.matcher(span);
		while (m.find()) {
			int start = m.start();
			int end = m.end();
			span.setSpan(new BackgroundColorSpan(keywordsBg), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return span;
	}

	/**
	 * 移除字符串尾部的空格等空白字符
	 * @param str String
	 * @return 去除尾部空白后的字符串
	 */
	public static String trimEnd(String str) {
		int len = str.length();
		char[] val = str.toCharArray();
		int st = 0;
		// Shrinks len while the last char is at or below ' ', which covers spaces and control
		// chars: "ab \t\n" gives "ab", and an all-blank string gives "".
		while ((st < len) && (val[len - 1] <= ' ')) {
			len--;
		}
		return str.substring(0, len);
	}
}
