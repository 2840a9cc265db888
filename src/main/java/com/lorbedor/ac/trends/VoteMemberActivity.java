/*
 * Lists the PostDetailOptionMember entries passed in the intent under "PostDetailOptionMember",
 * using VoteMemberAdapter, with VoteMemberItemClickListener handling taps on rows. The left title
 * button closes the screen.
 */
package com.lorbedor.ac.trends;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.model.json.Post;
import com.lorbedor.util.ResourceUtil;

import java.util.List;

public class VoteMemberActivity extends BaseActivity {
    private List<Post.PostDetail.PostDetailOption.PostDetailOptionMember> data;
    private ListView list;
    VoteMemberAdapter memberAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_layout_task_member_alter);
        // The list must be read before initView, which hands it to the adapter unchanged.
        data = (List<Post.PostDetail.PostDetailOption.PostDetailOptionMember>) getIntent().getSerializableExtra("PostDetailOptionMember");
        initView();
    }

    /**
     * Hides the right title button and sets the title. The left button goes to onClick, which
     * handles only finish.
     */
    private void initView() {
        ((ImageView) findViewById(R.id.leftButton)).setOnClickListener(this);
        ((TextView) findViewById(R.id.rightButton)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.middleTitle)).setText(ResourceUtil
                .getString(context, R.string.toupiaozhe));
        list = (ListView) findViewById(R.id.task_member_listview);
        list.setOnItemClickListener(new VoteMemberItemClickListener(this));
        memberAdapter = new VoteMemberAdapter(this, data, list);
        list.setAdapter(memberAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftButton:
                finish();
                break;

            default:
                break;
        }
    }

}
