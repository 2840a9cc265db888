package com.lorbedor.presentation.ui.map;

/**
 * The post screen's name for a post's place; it is the data model's UpLoadLocation (name, address,
 * longitude, latitude), which MapUtils and the discussions use.
 */
public class UpLoadLocation extends com.lorbedor.data.model.net.post.UpLoadLocation {
}
