/*
 * Builds a vote post: a question in the content field and option rows that may each carry one
 * picture. It also has an allowed-choices spinner, a deadline to the hour, and anonymous and
 * see-result boxes, all inflated into the base class's picLL. Each row's picture button stores in
 * its tag the index of its picture in formFileList and bitmap_avstars. clickPic records which
 * button was pressed, and refreashPic and subtractImageTag keep those tags in line with both
 * lists. checkContent needs text and two filled options, and sendVoteBackground turns the filled
 * rows into request fields and posts them with any picture files.
 */
package com.lorbedor.ac.trends;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.model.FormFile;
import com.lorbedor.util.DateUtil;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.HttpUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.view.wheelview.WheelDatePicker;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendVoteActivity extends SendTrendsActivitym implements WheelDatePicker.OnTimeSelectedListener {
	LinearLayout sendTrends_FunctionLayout;

	/**
	 * Holds one inflated option row per child; rows are counted, labeled and read in child order.
	 */
	LinearLayout send_vote0options_ll;
	private RelativeLayout send_vote0addoption_rl;
	private RelativeLayout send_vote0optioncount_rl;
	private Spinner send_vote0optioncount_sp;
	private RelativeLayout send_vote0deadline_rl;
	private TextView send_vote0deadline_tv;
	private CheckBox send_vote0anonymous_cb;
	private CheckBox send_vote0seeresult_cb;
	RelativeLayout send_vote0seeresult_rl;
	/**
	 * Zero-based spinner position for the number of allowed choices. The value sent is this plus
	 * one, clamped to the current number of filled options.
	 */
	int optionCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isMultiChoicePic = false;
	}

	@Override
	protected void initView() {
		super.initView();
		sendTrends_FunctionLayout = (LinearLayout) findViewById(R.id.sendTrends_FunctionLayout);
		editText_Content.setOnFocusChangeListener(new ContentFocusListener(this));
		TextView titleTV = (TextView) this.findViewById(R.id.titleTV);
		titleTV.setText(ResourceUtil.getString(context, R.string.xintoupiao));
		this.findViewById(R.id.sendTrends_ll_Pic).setVisibility(View.GONE);

		// picLL is reused as the vote panel: it is shown, made vertical with a wrapping height,
		// emptied, and stripped of its own click handler.
		picLL.setVisibility(View.VISIBLE);
		picLL.setOrientation(LinearLayout.VERTICAL);
		((LinearLayout.LayoutParams) picLL.getLayoutParams()).height = LinearLayout.LayoutParams.WRAP_CONTENT;

		View send_voteview = View.inflate(context, R.layout.send_vote, null);

		picLL.removeAllViews();// 先清空
		picLL.addView(send_voteview);
		picLL.setOnClickListener(null);
		send_vote0options_ll = (LinearLayout) send_voteview.findViewById(R.id.send_vote0options_ll);

		// The first two rows keep their delete icon invisible rather than gone, so they hold their
		// layout space and have no delete listener; only rows added later can be removed.
		View firstOptionView = View.inflate(context, R.layout.send_vote0option0item, null);
		TextView firstOptionTV = (TextView) firstOptionView.findViewById(R.id.send_vote0option0item_tv);
		firstOptionTV.setText(ResourceUtil.getString(context, R.string.xuanxiang) + "1");
		firstOptionView.findViewById(R.id.send_vote0option0item0delete_iv).setVisibility(View.INVISIBLE);
		firstOptionView.findViewById(R.id.send_vote0option0item0addpic_tv).setOnClickListener(new AddOptionPicListener(this));
		((EditText)firstOptionView.findViewById(R.id.send_vote0option0item_et)).setOnFocusChangeListener(new OptionEditFocusListener(this));

		View secondOptionView = View.inflate(context, R.layout.send_vote0option0item, null);
		TextView secondOptionTV = (TextView) secondOptionView.findViewById(R.id.send_vote0option0item_tv);
		secondOptionTV.setText(ResourceUtil.getString(context, R.string.xuanxiang) + "2");
		secondOptionView.findViewById(R.id.send_vote0option0item0delete_iv).setVisibility(View.INVISIBLE);
		secondOptionView.findViewById(R.id.send_vote0option0item0addpic_tv).setOnClickListener(new AddPicClickListener2(this));
		((EditText)secondOptionView.findViewById(R.id.send_vote0option0item_et)).setOnFocusChangeListener(new OptionPicFocusListener(this));

		send_vote0options_ll.addView(firstOptionView);
		send_vote0options_ll.addView(secondOptionView);

		send_vote0addoption_rl = (RelativeLayout) send_voteview.findViewById(R.id.send_vote0addoption_rl);
		send_vote0addoption_rl.setOnClickListener(this);
		send_vote0optioncount_rl = (RelativeLayout) send_voteview.findViewById(R.id.send_vote0optioncount_rl);
		send_vote0optioncount_rl.setOnClickListener(this);
		send_vote0optioncount_sp = (Spinner) send_voteview.findViewById(R.id.send_vote0optioncount_sp);
		send_vote0deadline_rl = (RelativeLayout) send_voteview.findViewById(R.id.send_vote0deadline_rl);
		send_vote0deadline_rl.setOnClickListener(this);

		send_vote0deadline_tv = (TextView) send_voteview.findViewById(R.id.send_vote0deadline_tv);
		// The default deadline is one day from now, written to the hour in yyyy-MM-dd HH form;
		// sendVoteBackground appends ":00:00" to it.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		send_vote0deadline_tv.setText(DateUtil.formatDate(calendar.getTime(), "yyyy-MM-dd HH"));

		send_vote0anonymous_cb = (CheckBox) send_voteview.findViewById(R.id.send_vote0anonymous_cb);
		send_vote0anonymous_cb.setOnCheckedChangeListener(new AnonymousCheckListener(this));
		send_vote0seeresult_cb = (CheckBox) send_voteview.findViewById(R.id.send_vote0seeresult_cb);
		// Results are visible by default; this box is ignored when the vote is anonymous.
		send_vote0seeresult_cb.setChecked(true);
		send_vote0seeresult_rl = (RelativeLayout) send_voteview.findViewById(R.id.send_vote0seeresult_rl);
	}

	/**
	 * Records which picture button was pressed so refreashPic updates that one. A button with no
	 * tag picks a new picture, and a tagged one deletes the picture at its stored index.
	 */
	final void clickPic(View v) {
		currentImageView = (TextView) v;
		if (v.getTag() == null) {
			selectPic();
		} else {
			deletePic((Integer) v.getTag());
		}
	}

	@Override
	protected void removePic(int index) {
		// Both lists lose the same index so they stay aligned with the button tags. refreashPic
		// then resets the current button and shifts the later tags.
		formFileList.remove(index);
		bitmap_avstars.remove(index);
		refreashPic();
	}

	private TextView currentImageView;

	@Override
	protected void refreashPic() {
		// After a pick, the new bitmap is last in the list, so its index is size − 1: with two
		// pictures already held, the button gets tag 2.
		if (currentImageView.getTag() == null) {
			if (bitmap_avstars.size() > 0) {
				currentImageView.setBackgroundDrawable(new BitmapDrawable(bitmap_avstars.get(bitmap_avstars.size() - 1)));
				currentImageView.setTag(bitmap_avstars.size() - 1);
				currentImageView.setText("");
			}
		} else {
			// Deletion path: the button goes back to the add-picture background and text, and
			// every higher tag moves down by one.
			int index = (Integer) currentImageView.getTag();
			currentImageView.setBackgroundResource(R.drawable.main_bg0top0bottom0left0right);
			currentImageView.setTag(null);
			currentImageView.setText(ResourceUtil.getString(context, R.string.tianjiatupianhuanhang));
			subtractImageTag(index);
		}
	}

	/**
	 * Example: after index 1 is removed, buttons tagged 0 and 2 become 0 and 1, matching the
	 * shortened lists. The removed button's tag is already null.
	 */
	final void subtractImageTag(int index) {
		TextView tv;
		for (int i = 0; i < send_vote0options_ll.getChildCount(); i++) {
			tv = (TextView) send_vote0options_ll.getChildAt(i).findViewById(R.id.send_vote0option0item0addpic_tv);
			if (tv.getTag() != null) {
				int pos = (Integer) tv.getTag();
				if (pos > index) {
					tv.setTag(--pos);
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		// The base handler runs for every click before the vote-specific cases.
		super.onClick(view);

		switch (view.getId()) {
		case R.id.send_vote0addoption_rl: {
			View optionView = View.inflate(context, R.layout.send_vote0option0item, null);
			TextView tv = (TextView) optionView.findViewById(R.id.send_vote0option0item_tv);
			// A new row is labeled by its position, so with two rows present it becomes option 3.
			tv.setText(ResourceUtil.getString(context, R.string.xuanxiang) + (send_vote0options_ll.getChildCount() + 1));
			optionView.findViewById(R.id.send_vote0option0item0delete_iv).setOnClickListener(new DeleteOptionListener(this));
			((TextView)optionView.findViewById(R.id.send_vote0option0item0addpic_tv)).setOnClickListener(new AddOptionPicClickListener(this));
			send_vote0options_ll.addView(optionView);

			// Focus moves into the new row so the user can type at once.
			EditText et = (EditText) optionView.findViewById(R.id.send_vote0option0item_et);
			et.setOnFocusChangeListener(new NewOptionFocusListener(this));
			et.requestFocus();
			break;
		}
		case R.id.send_vote0optioncount_rl:
			// The spinner offers 1 up to getOptionCount(), which always gives at least one choice.
			String[] countChoices = new String[getOptionCount()];
			for (int i = 0; i < countChoices.length; i++) {
				countChoices[i] = (i + 1) + "";
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, countChoices);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			send_vote0optioncount_sp.setAdapter(adapter);
			send_vote0optioncount_sp.setPrompt(ResourceUtil.getString(context, R.string.yunxutoupiaoxiangshu));
			// The stored position is clamped into the offered range: with 3 filled options and
			// optionCount 4, it becomes 2, which shows "3".
			if (optionCount > countChoices.length - 1) {
				optionCount = countChoices.length - 1;
			}
			if (optionCount <= 0) {
				optionCount = 0;
			}
			send_vote0optioncount_sp.setSelection(optionCount);
			send_vote0optioncount_sp.setOnItemSelectedListener(new OptionCountSelectListener(this));
			// Opens the dropdown right away, so a tap on the row acts as a tap on the spinner.
			send_vote0optioncount_sp.performClick();
			break;
		case R.id.send_vote0deadline_rl:
			// The picker starts from the shown deadline, and onTimeSelected writes the picked hour
			// back.
			WheelDatePicker.show(this, this, DateUtil.parseDate(send_vote0deadline_tv.getText().toString(), "yyyy-MM-dd HH"));
			break;

		default:
			break;
		}
	}

	@Override
	protected boolean checkContent() {
		// The text is not trimmed, so spaces alone count as content.
		boolean hasContent = !TextUtils.isEmpty(editText_Content.getText() + "");
		if (!hasContent) {
			DialogUtil.showToast(this, ResourceUtil.getString(context, R.string.fasongneirongbunengweikong));
			return false;
		}
		// getOptionCount returns 1 when no row is filled, which still fails this two-option rule.
		if (getOptionCount() < 2) {
			DialogUtil.showToast(this, ResourceUtil.getString(context, R.string.qingshuruzhishaolianggetoupiaoxiang));
			return false;
		}
		return true;
	}

	/**
	 * Counts rows whose option field is non-empty (untrimmed) and returns at least 1, so the
	 * spinner never gets an empty list.
	 */
	private int getOptionCount() {
		int optionCount = 0;
		View child;
		EditText et;
		for (int i = 0; i < send_vote0options_ll.getChildCount(); i++) {
			child = send_vote0options_ll.getChildAt(i);
			et = (EditText) child.findViewById(R.id.send_vote0option0item_et);
			if (!TextUtils.isEmpty(et.getText().toString())) {
				optionCount++;
			}
		}

		if (optionCount == 0) {
			optionCount = 1;
		}
		
		return optionCount;
	}

	@Override
	protected String sendVoteBackground(final String[] params) {// 发送投票
		// URL
		String url = ResourceUtil.getApiUrl("/vote/create");
		// 参数
		Map<String, String> param = new HashMap<String, String>();
		param.put("access_token", appli.getAccessToken());
		param.put("format", "json");
		setS_TYPE(param);
		// URLEncoder.encode without a charset uses the platform default encoding.
		param.put("p_msg", URLEncoder.encode(params[0]));
		param.put("vote_lasttime", send_vote0deadline_tv.getText().toString() + ":00:00");// 截止时间
		// The position is clamped again because rows may have changed since the spinner closed: 2
		// filled options cap it at 1, which is sent as 2.
		if (optionCount > getOptionCount() - 1) {
			optionCount = getOptionCount() - 1;
		}
		if (optionCount <= 0) {
			optionCount = 0;
		}
		param.put("available_number", (optionCount + 1) + "");
		param.put("vote_anonymous", send_vote0anonymous_cb.isChecked() ? "1" : "0");
		// vote_visble follows the checkbox only for named votes.
		if (!send_vote0anonymous_cb.isChecked()) {
			param.put("vote_visble", send_vote0seeresult_cb.isChecked() ? "1" : "0");
		} else {
			param.put("vote_visble", "1");// 匿名投票不能隐藏结果
		}

		// 图片参数
		List<FormFile> fs = formFileList;
		FormFile[] ffs;

		// 投票选项
		StringBuffer sb = new StringBuffer();
		// This local counter shadows the field and numbers the filled options from 1, skipping
		// empty rows.
		int optionCount = 0;

		// 图片选项
		StringBuffer sb_images = new StringBuffer();
		int imageIndex = 0;

		View child;
		EditText et;
		TextView imageAddTV;
		for (int i = 0; i < send_vote0options_ll.getChildCount(); i++) {
			child = send_vote0options_ll.getChildAt(i);
			et = (EditText) child.findViewById(R.id.send_vote0option0item_et);
			if (!TextUtils.isEmpty(et.getText().toString())) {
				// 选项参数
				optionCount++;
				sb.append(et.getText().toString());
				// Each filled option's text is followed by the "[Option]" marker.
				sb.append("[Option]");

				// 图片参数
				imageAddTV = (TextView) child.findViewById(R.id.send_vote0option0item0addpic_tv);
				// The n-th filled option with a picture names its own entry of formFileList (its tag):
				// "v_img", then "v_img1", "v_img2" and so on.
				if (imageAddTV.getTag() != null) {// 添加了图片
					// With pictures on filled options B and C, B's file is named "v_img" and C's
					// "v_img1", whatever their order in formFileList.
					int tagIndex = ((Integer) imageAddTV.getTag()).intValue();
					if (imageIndex == 0) {
						fs.get(tagIndex).setFormname("v_img");
					} else {
						fs.get(tagIndex).setFormname("v_img" + imageIndex);
					}
					imageIndex++;
				}
				// sb_images lists the 1-based numbers of filled options that carry a picture.
				// Filled rows A, B with a picture and C with a picture give "2,3,", which is
				// trimmed to "2,3" below.
				if (imageAddTV.getTag() != null) {
					sb_images.append(optionCount);
					sb_images.append(",");
				}
			}
		}
		param.put("vote_options", sb.toString());// '选项间以"[Option]"分隔 例如：子选项1[Option]子选项2[Option]子选项3[Option]子选项4'
		LogUtil.info("发送投票的参数vote_options___" + sb.toString());
		String responseJson;
		// With pictures, a multipart post carries every formFileList entry in list order, through
		// postSecure for https URLs. Without pictures, a plain post with no files is sent.
		if (!TextUtils.isEmpty(sb_images.toString())) {
			param.put("v_img_options", sb_images.toString().substring(0, sb_images.toString().length() - 1));
			LogUtil.info("发送投票的参数v_img_options___" + sb_images.toString().substring(0, sb_images.toString().length() - 1));
			ffs = new FormFile[fs.size()];
			for (int i = 0; i < ffs.length; i++) {
				ffs[i] = fs.get(i);
			}
			LogUtil.info("发送投票的参数ffs2___" + ffs.length);
			if (url.startsWith("https")) {
				responseJson = HttpUtil.postSecure(url, param, ffs);
			} else {
				responseJson = HttpUtil.post(url, param, ffs);
			}
		} else {
			responseJson = HttpUtil.postPlain(url, param, null, null);
		}
		LogUtil.info("发送投票的结果___" + url + "_" + responseJson);
		// 日志中不输出 access_token
		Map<String, String> loggedParam = new HashMap<String, String>(param);
		loggedParam.remove("access_token");
		LogUtil.warn("发送投票参数：" + loggedParam.toString());
		return responseJson;
	}

	@Override
	public void onTimeSelected(Date date) {
		// Keeps the same hour-only format that the deadline parser and sendVoteBackground expect.
		send_vote0deadline_tv.setText(DateUtil.formatDate(date, "yyyy-MM-dd HH"));
	}
}
