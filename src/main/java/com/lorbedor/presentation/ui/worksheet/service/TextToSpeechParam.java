/*
 * Carries one speech request's text, speed, pitch and language as unparsed strings.
 */
package com.lorbedor.presentation.ui.worksheet.service;

public class TextToSpeechParam {

    public String content;
    public String speed;
    public String pitch;
    public String language;
}
