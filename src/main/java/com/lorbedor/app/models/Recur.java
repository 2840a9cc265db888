/*
 * Describes a recurrence rule: frequency, interval, a weekday string, a repeat count and an end
 * date string. An instance is built empty or through the full constructor, then read or changed
 * through getters and setters.
 */
package com.lorbedor.app.models;

public class Recur extends BaseModel {

    private int frequency;
    private int interval;
    private String week_day;
    private int recur_count;
    private String until_date;

    /**
     * Leaves both int fields and recur_count at 0 and the strings null until setters fill them.
     */
    public Recur() {
    }

    /**
     * Copies all five values as given, with no range or format check.
     */
    public Recur(int frequency, int interval, String week_day, int recur_count, String until_date) {
        this.frequency = frequency;
        this.interval = interval;
        this.week_day = week_day;
        this.recur_count = recur_count;
        this.until_date = until_date;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getWeek_day() {
        return week_day;
    }

    public void setWeek_day(String week_day) {
        this.week_day = week_day;
    }

    public int getRecur_count() {
        return recur_count;
    }

    public void setRecur_count(int recur_count) {
        this.recur_count = recur_count;
    }

    public String getUntil_date() {
        return until_date;
    }

    public void setUntil_date(String until_date) {
        this.until_date = until_date;
    }

    /**
     * Prints all five fields, but only until_date is wrapped in single quotes; a null week_day
     * prints as null and a null until_date as 'null'.
     */
    @Override
    public String toString() {
        return "Recur{" +
                "frequency=" + frequency +
                ", interval=" + interval +
                ", week_day=" + week_day +
                ", recur_count=" + recur_count +
                ", until_date='" + until_date + '\'' +
                '}';
    }
}
