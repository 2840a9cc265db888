package com.lorbedor.data.model.net.worksheet;

/**
 * How well a recognised text matches a control name (bigger and smaller ratio), and its position in the text list.
 */
public class WorkSheetOcrMatchPercentText implements Comparable<WorkSheetOcrMatchPercentText> {

    public double maxPercent;
    public double minPercent;
    public int index;

    public WorkSheetOcrMatchPercentText() {
    }

    public WorkSheetOcrMatchPercentText(double maxPercent, double minPercent, int index) {
        this.maxPercent = maxPercent;
        this.minPercent = minPercent;
        this.index = index;
    }

    /**
     * Best match first: the higher ratio, then the higher smaller ratio.
     */
    @Override
    public int compareTo(WorkSheetOcrMatchPercentText another) {
        int result = Double.compare(another.maxPercent, maxPercent);
        return result != 0 ? result : Double.compare(another.minPercent, minPercent);
    }
}
