/*
 * Recolours a RecyclerView's overscroll glow at all four edges by reflection on its private
 * members. setEdgeGlowColor first calls the private ensure*Glow methods so the glow objects exist.
 * It then reads each glow field, takes the EdgeEffect held in that object's mEdgeEffect field, and
 * passes it to setEdgeEffectColor. If any method or field is missing, the whole attempt is logged
 * and abandoned. Edges processed before the failure keep the new colour.
 */
package com.lorbedor.app.utils;

import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

import com.dalteza.assist.L;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 这个是关于recyclerView的滑动到尽头出拖拽效果的颜色的工具类
 */

public class EdgeChangerUtil {

    public static void setEdgeGlowColor(RecyclerView rv, int color) {
        if (rv == null) {
            return;
        }
        try {
            String[] ensureMethods = new String[]{
                    "ensureTopGlow",
                    "ensureBottomGlow",
                    "ensureLeftGlow",
                    "ensureRightGlow",
            };
            for (int i = 0, ensureMethodsLength = ensureMethods.length; i < ensureMethodsLength; i++) {
                String ensureMethod = ensureMethods[i];
                Method method = RecyclerView.class.getDeclaredMethod(ensureMethod);
                method.setAccessible(true);
                // The glow fields stay null until these methods create them, so they must run
                // before the fields are read.
                method.invoke(rv);
            }
            String[] glowGields = new String[]{
                    "mTopGlow",
                    "mBottomGlow",
                    "mRightGlow",
                    "mLeftGlow"
            };
            for (String glow : glowGields) {
                Field field = RecyclerView.class.getDeclaredField(glow);
                field.setAccessible(true);
                Object edge = field.get(rv);
                Field fEdgeEffect = edge.getClass().getDeclaredField("mEdgeEffect");
                fEdgeEffect.setAccessible(true);
                EdgeEffect mEdgeEffect = (EdgeEffect) fEdgeEffect.get(edge);
                // The view's measured size is used, so a view that has not been measured passes 0
                // by 0.
                setEdgeEffectColor(mEdgeEffect, color, rv.getMeasuredWidth(), rv.getMeasuredHeight());

            }
        } catch (Exception | NoClassDefFoundError e) {
            L.d("themeRecyclerView   Glow ignored" +e.getMessage());
        }
    }

    public static void setEdgeEffectColor(EdgeEffect edge, int color, int width, int height) {
        try {
            edge.setColor(color);
            // The effect gets the full width but only half the height, e.g. a 1080x1920 view gives
            // 1080x960.
            edge.setSize(width, height / 2);
        } catch (Exception | NoClassDefFoundError e) {
            L.d("setEdgeEffectColor:    Glow ignored" +e.getMessage());
        }
    }
}
