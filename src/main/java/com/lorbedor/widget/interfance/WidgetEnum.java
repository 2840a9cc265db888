/*
 * Holds two groups of int constants that name widget kinds (1 to 5) and the kind of item a
 * selection step picks (0 to 3).
 */
package com.lorbedor.widget.interfance;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WidgetEnum {

    /**
     * With SOURCE retention the annotation is dropped at compile time; only the constant values,
     * which are inlined where they are used, reach runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WidgetType {
        // 数字图表
        public static final int NumberChart = 1;
        // 一键自定义按钮
        public static final int CustomBtn = 2;
        // 一键PDA
        public static final int PDAOneBtn = 3;
        //应用跳转
        public static final int NAV_APP = 4;
        //应用列表跳转
        public static final int NAV_APP_ITEM = 5;
    }

    /**
     * 选择应用的类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WidgetSelectType {
        // 选择应用
        public static final int App = 0;
        // 选择工作表
        public static final int WorkSheet = 1;
        // 选择页面组件
        public static final int Component = 2;
        // 选择列表后的按钮
        public static final int BntList = 3;
    }
}
