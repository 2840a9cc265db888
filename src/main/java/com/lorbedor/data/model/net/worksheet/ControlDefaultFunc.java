package com.lorbedor.data.model.net.worksheet;

/**
 * A control's default function (its expression).
 */
public class ControlDefaultFunc {

    public String expression;
}
