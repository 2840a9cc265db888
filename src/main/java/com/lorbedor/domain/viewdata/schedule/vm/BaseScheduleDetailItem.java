/*
 * Abstract base for schedule list items that wrap a ScheduleDetail and also hold display values
 * worked out elsewhere: day text, time text, month, year, day of week and whether to show the
 * date. Its Parcel support writes dayStr, timeStr, dayOfWeek and isShowDate. Subclasses call super
 * first both when writing and when reading, so their own fields follow these in the stream.
 */
package com.lorbedor.domain.viewdata.schedule.vm;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.schedule.ScheduleDetail;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;

public abstract class BaseScheduleDetailItem extends ViewModel<ScheduleDetail> implements IScheduleListDetailItem, Parcelable {
	/**
	 * Two negative constants with distinct values that callers can store in dayOfWeek through
	 * setDayOfWeek like any other int.
	 */
	public static final int TODAY_IN_WEEK = -1;
	public static final int TOMORROW_IN_WEEK = -2;

	private String dayStr;
	private String timeStr;
	private int month;
	private int year;
	private int dayOfWeek;
	private boolean isShowDate;

	public String getDayStr() {
		return dayStr;
	}

	public void setDayStr(String dayStr) {
		this.dayStr = dayStr;
	}

	public int getDayOfWeek() {
		return dayOfWeek;
	}

	public void setDayOfWeek(int dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	public String getTimeStr() {
		return timeStr;
	}

	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}

	public boolean isShowDate() {
		return isShowDate;
	}

	public void setShowDate(boolean showDate) {
		isShowDate = showDate;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.dayStr);
		dest.writeString(this.timeStr);
		dest.writeInt(this.dayOfWeek);
		dest.writeByte(this.isShowDate ? (byte) 1 : (byte) 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public BaseScheduleDetailItem() {
	}

	/**
	 * Reads the four values in the same order writeToParcel wrote them, leaving the rest of the
	 * stream for the subclass constructor to read.
	 */
	protected BaseScheduleDetailItem(Parcel in) {
		this.dayStr = in.readString();
		this.timeStr = in.readString();
		this.dayOfWeek = in.readInt();
		this.isShowDate = in.readByte() != 0;
	}
}
