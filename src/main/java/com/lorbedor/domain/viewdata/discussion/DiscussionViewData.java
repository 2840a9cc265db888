package com.lorbedor.domain.viewdata.discussion;

import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.model.net.discussion.DiscussionAttachment;
import com.lorbedor.data.model.net.discussion.DiscussionData;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.domain.viewdata.base.BaseViewData;

import java.util.List;

import rx.Observable;

/**
 * 获取动态
 */
public class DiscussionViewData extends BaseViewData<Discussion> {

    /**
     * Every method forwards its arguments unchanged to this repository. Nothing is cached, checked
     * or converted here, so paging, idType values and errors are whatever the repository produces.
     */
    private final IDiscussionRepository mDiscussionRepository;

    public DiscussionViewData(IDiscussionRepository discussionRepository) {
        mDiscussionRepository = discussionRepository;
    }

    /**
     * 获取动态列表
     * </p>
     * idType:
     * 0：获取个人的所有动态
     * 1：获取任务的所有动态
     * 2：获取日志所有动态
     * 3：获取日程的所有动态
     * 4：获取项目下所有动态
     * 5：获取分组下所有动态
     * 6：获取核心关系的所有动态
     * 7：获取审批(工作流)的所有动态
     * 8：获取评论的所有动态
     * 9：获取公开项目下所有动态
     * 10：获取同事的所有动态
     * </p>
     * pageIndex：翻页页码
     * pageSize：分页长度
     * lastId：最后一条指定下标为pageSize-1的discussion的id，根据该参数来获取后续分页部分
     */
    public Observable<DiscussionData> getDiscussions(String projectId, int pageIndex, int pageSize, int idType, boolean isReverse, String lastId) {
        // pageIndex and lastId are both passed through, so the caller must keep them consistent:
        // lastId is the id of the last item already loaded.
        return mDiscussionRepository.getDiscussions(projectId, pageIndex, pageSize, idType, isReverse, lastId);
    }

    /**
     * 获取动态列表-适用工作流
     * </p>
     * idType:
     * 0：获取个人的所有动态
     * 1：获取任务的所有动态
     * 2：获取日志所有动态
     * 3：获取日程的所有动态
     * 4：获取项目下所有动态
     * 5：获取分组下所有动态
     * 6：获取核心关系的所有动态
     * 7：获取审批(工作流)的所有动态
     * 8：获取评论的所有动态
     * 9：获取公开项目下所有动态
     * 10：获取同事的所有动态
     * </p>
     * pageIndex：翻页页码
     * pageSize：分页长度
     * lastId：最后一条指定下标为pageSize-1的discussion的id，根据该参数来获取后续分页部分
     * </p>
     * workId：主表记录ID
     * instanceId：工作流实例ID
     */
    public Observable<DiscussionData> getDiscussionsFromWorkFlow(String projectId, int pageIndex, int pageSize, int idType, boolean isReverse, String lastId, String workId, String instanceId) {
        // Takes the same paging arguments as getDiscussions. workId and instanceId are the extra
        // arguments that only this repository call receives.
        return mDiscussionRepository.getDiscussionsFromWorkFlow(projectId, pageIndex, pageSize, idType, isReverse, lastId, workId, instanceId);
    }

    /**
     * 获取评论列表
     */
    public Observable<Discussion> getReplyDiscussions(String discussionId, int pageIndex) {
        return mDiscussionRepository.getReplyDiscussions(discussionId, pageIndex);
    }

    /**
     * 发表动态
     *
     * @param projectId    Discussion项目id
     * @param idType       id类型，0：个人，1：任务，2：日志，3：日程，4：项目，5：分组，6：核心关系，7：审批（工作流），8：评论
     * @param content      动态内容
     * @param extrasJson   动态类别，"{\"type\":\"1\"}"应用名称，"{\"sourcename\":\"md应用\"}"
     * @param imageBmp     图片
     * @param members      涉及人
     * @param mentions     涉及人（圈人）
     * @param isSimplified 是否将微博解析成短网址
     */
    public Observable<Discussion> addDiscussion(String projectId, int idType, String content, String extrasJson, String imageBmp, String members, String mentions, String isSimplified) {
        return mDiscussionRepository.addDiscussion(projectId, idType, content, extrasJson, imageBmp, members, mentions, isSimplified);
    }

    /**
     * 发表动态
     *
     * @param projectId  Discussion项目id
     * @param idType     id类型，0：个人，1：任务，2：日志，3：日程，4：项目，5：分组，6：核心关系，7：审批（工作流），8：评论
     * @param content    动态内容
     * @param extrasJson 动态类别，"{\"type\":\"1\"}"应用名称，"{\"sourcename\":\"md应用\"}"
     * @param imageBmp   图片
     * @param members    涉及人
     * @param mentions   涉及人（圈人）
     * @param worksheet  选择工作表信息
     */
    public Observable<Discussion> addDiscussion(String projectId, int idType, String content, String extrasJson, String imageBmp, String members, String mentions, String isSimplified, String worksheet) {
        // Identical to the eight-argument overload except that worksheet is passed as the last
        // argument; the other overload sends no worksheet at all.
        return mDiscussionRepository.addDiscussion(projectId, idType, content, extrasJson, imageBmp, members, mentions, isSimplified, worksheet);
    }

    /**
     * 获取动态附件
     *
     * @param type 1代表所有附件 2代表图片  3代表文档  4代表表格  5代表演示文稿
     */
    public Observable<List<DiscussionAttachment>> getDiscussionAttachments(int type, String projectId, int pageIndex, int pageSize, String lastId) {
        // Unlike the discussion queries, type comes first here, ahead of projectId: 1 selects all
        // attachments and 2 to 5 each select one kind.
        return mDiscussionRepository.getDiscussionAttachments(type, projectId, pageIndex, pageSize, lastId);
    }

    /**
     * 删除 评论和动态
     */
    public Observable<Boolean> removeDiscussion(int type, String id) {
        return mDiscussionRepository.removeDiscussion(type, id);
    }
}
