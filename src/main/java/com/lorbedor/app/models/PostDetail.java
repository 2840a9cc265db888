/*
 * Carries one post detail entry: file and picture data, vote settings with their options, and
 * video and link data. Two methods read the options list: isTouguo checks whether any option is
 * marked selected, and getVoteCount totals the votes and caches the sum in voteCount, which
 * setVoteCount can overwrite.
 */
package com.lorbedor.app.models;

import java.io.Serializable;
import java.util.List;

public class PostDetail implements Serializable {
	public String id;
	public String allow_down;
	public String middle_pic;
	public String original_pic;
	public String original_filename;
	public String original_file;
	public int filesize;
    public int file_type;//0默认  1图片
    public List<PostDetailOption> options;
    public String Anonymous;
    public String AvailableNumber;
    public String Visble;
    public String Deadline;
    public int vote_num;
    /**
     * -1 means not yet counted; getVoteCount recounts whenever this is zero or below, so a real
     * total of zero is recounted on every call.
     */
    private int voteCount = -1;
    
    public String video_fileName;
	public String video_url;
	public String video_thumbUrl;
	
	public String link_url;
	public String link_thumbnail_pic;
	public String link_title;
	public String link_des;
	public String thumbnail_pic;

	/**
	 * Returns true as soon as any option's selected string equals "1"; an empty options list gives
	 * false.
	 */
	public boolean isTouguo() {
		for (int i = 0; i < options.size(); i++) {
			if ("1".equals(options.get(i).selected)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * When Anonymous is "1", each option's value string is parsed and summed, and a non-numeric
	 * value throws NumberFormatException; otherwise each option's members list size is added, e.g.
	 * options with 2 and 3 members give 5.
	 */
	public int getVoteCount() {
		boolean isAnonymous = "1".equals(Anonymous);
		if (voteCount <= 0) {
			voteCount = 0;
			if (isAnonymous) {
				for (int i = 0; i < options.size(); i++) {
					PostDetailOption option = options.get(i);
					voteCount += Integer.parseInt(option.value);
				}
			} else {
				for (int i = 0; i < options.size(); i++) {
					PostDetailOption option = options.get(i);
					voteCount += option.members.size();
				}
			}
		}
		return voteCount;
	}

	public void setVoteCount(int voteCount) {
		this.voteCount = voteCount;
	}
}
