/*
 * Question-post detail screen built on TrendsDetailActivity. It replaces reply loading with a task
 * that fetches the best answer and the ordinary replies, joins them into one list with the best
 * answer first, and shows them through QuestionReplyAdapter.
 */
package com.lorbedor.ac.center;

import android.text.TextUtils;
import android.view.View;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.ac.trends.TrendsDetailActivity;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.PostDetailReply;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/****帖子详情*/
public class QueDetailActivitym extends  TrendsDetailActivity {

	@Override
	public void getTrendsReplyTask(){
		// Loads when reply_count is neither null nor "0", or when have_bestanswer is "1". For
		// example, a reply_count of "0" with have_bestanswer "1" still loads.
		if(trend.reply_count!=null &&  !trend.reply_count.equals("0")){
			new ReplyLoadTask().execute(new String[]{trend.guid});
		}else if(!TextUtils.isEmpty(trend.have_bestanswer) && "1".equals(trend.have_bestanswer)){
			new ReplyLoadTask().execute(new String[]{trend.guid});
		}
	}
	@Override
    protected void refreshReplyTask(){
        ReplyLoadTask replyLoadTask=new ReplyLoadTask();
        replyLoadTask.execute(new String[]{trend.guid});
    }
    class ReplyLoadTask extends BaseAsyncTask {
		
		/**
		 * Written in doInBackground and read in onPostExecute; AsyncTask runs these in that order.
		 */
		private boolean hasBestAnswer = false;

        @Override
		protected Object doInBackground(Object[] params) {
			return loadReplies((String[])params);
		}
		@Override
		protected void onPostExecute(Object result) {
			showReplies((AllResult<PostDetailReply>)result);
		}
	
		protected AllResult<PostDetailReply> loadReplies(String... datas) {
			Map<String, String> values = new HashMap<String, String>();  
			values.put("p_id",datas[0]);
			// Assumed true, then cleared if the best-answer request returns no object.
			hasBestAnswer = true;
			AllResult<PostDetailReply> replyResult=ApiRequest.getObject(
					ResourceUtil.buildUrl("/post/v2/qa_thebestcomment", values), PostDetailReply.class);
			List<PostDetailReply> replys=new ArrayList<PostDetailReply>();
			if (replyResult.object!=null){
				replys.add(replyResult.object);
			}else{
				hasBestAnswer = false;
			}
			// The result of the reply-list request replaces the earlier one, so its error state is
			// what showReplies checks. Both requests send the same p_id.
			replyResult=ApiRequest.getList(ResourceUtil.buildUrl("/post/v2/reply", values), new ReplyListType(this));
			if(replyResult.list!=null){
				replys.addAll(replyResult.list);
			}
			// The combined list puts the best answer, if any, at index 0, followed by the ordinary
			// replies.
			replyResult.list=replys;
			return replyResult;
		}
		protected void showReplies(AllResult<PostDetailReply> result) {
			super.onPostExecute(result);
			// The adapter is built only when handleError returns false and the list is non-empty;
			// an empty result leaves the current adapter in place.
			if(!handleError(context, result)){
				if(result.list!=null&& result.list.size()>0){
					listViewAdapter = new QuestionReplyAdapter(context,result.list,listView,
							trend.guid,hasBestAnswer);
					listView.setInnerAdapter(listViewAdapter);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A task already cancelled before it starts does not show the progress bar.
			if (!isCancelled()) {
				progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}
	}
}
