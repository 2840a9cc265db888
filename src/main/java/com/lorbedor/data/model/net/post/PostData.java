/*
 * Holds one page of posts and can run the HEIC-to-picture move over each of them.
 */
package com.lorbedor.data.model.net.post;

import java.util.List;

/**
 * A page of posts.
 */
public class PostData {

    public List<Post> posts;

    public void normalizePostDetailsAttachments() {
        // A null list and null entries are skipped, so a partial page does not throw.
        if (posts != null) {
            for (Post post : posts) {
                if (post != null) {
                    post.normalizePostDetailsAttachments();
                }
            }
        }
    }
}
