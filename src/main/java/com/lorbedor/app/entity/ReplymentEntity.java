/*
 * Reply to a post, with a way to split the reply's attached details by file type.
 */
package com.lorbedor.app.entity;

import com.lorbedor.app.models.PostDetail;
import com.lorbedor.app.models.Replyment;

import java.util.ArrayList;
import java.util.List;

/**
 *  回复实体
 */

public class ReplymentEntity extends Replyment {

    /**
     * @return 获取我发布的照片或者文档
     */
    public List<PostDetail> getMyPicOrDocDetails(int filetype) {
        // Details of type 1 go to one list and types 2 and 3 to the other. filetype 1 returns the
        // first list; any other value returns the second. Null details give an empty list.
        List<PostDetail> file_one = new ArrayList<PostDetail>();
        List<PostDetail> file_ps = new ArrayList<PostDetail>();
        if (details != null)
            for (int i = 0; i < details.size(); i++) {
                PostDetail d = details.get(i);
                if (1 == d.file_type) {
                    file_one.add(d);
                } else if (2 == d.file_type || 3 == d.file_type) {
                    file_ps.add(d);
                }
            }
        return filetype == 1 ? file_one : file_ps;
    }
}
