/*
 * Serializable user preferences: language, theme and three push-notification options. Each is a
 * private String with a plain getter and setter.
 */
package com.lorbedor.model.json;

import java.io.Serializable;

public class UserSetting implements Serializable {

	/**
	 * Values are stored exactly as given, and no getter supplies a default for a null setting, so
	 * callers must handle null themselves.
	 */
	private String lang_type;

	private String push_mentionedme;

	private String push_commentme;

	private String theme_type;

	private String push_sysmessage;

	public String getLang_type() {
		return lang_type;
	}

	public void setLang_type(String lang_type) {
		this.lang_type = lang_type;
	}

	public String getPush_mentionedme() {
		return push_mentionedme;
	}

	public void setPush_mentionedme(String push_mentionedme) {
		this.push_mentionedme = push_mentionedme;
	}

	public String getPush_commentme() {
		return push_commentme;
	}

	public void setPush_commentme(String push_commentme) {
		this.push_commentme = push_commentme;
	}

	public String getTheme_type() {
		return theme_type;
	}

	public void setTheme_type(String theme_type) {
		this.theme_type = theme_type;
	}

	public String getPush_sysmessage() {
		return push_sysmessage;
	}

	public void setPush_sysmessage(String push_sysmessage) {
		this.push_sysmessage = push_sysmessage;
	}
}
