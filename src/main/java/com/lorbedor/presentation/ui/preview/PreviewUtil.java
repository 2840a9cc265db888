/*
 * Starts the image and file preview screens from several kinds of input: preview models,
 * knowledge-base Node objects, H5 attachment requests and bare URLs. Each entry point converts its
 * input into PreviewImage or PreviewFile objects and saves them in WeakDataHolder under shared
 * keys such as "preview_image" or "preview_file". It then launches imagePreviewActivity or
 * filePreviewActivity through Bundler with a start index, an integer type and optional extras. The
 * list is saved before start() is called, so each call replaces whatever an earlier call stored
 * under the same key. Where the input is filtered, the caller's index into the unfiltered list is
 * remapped to the matching position in the filtered list.
 */
package com.lorbedor.presentation.ui.preview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.local.app.H5AttachmentInfo;
import com.lorbedor.data.model.local.app.NewH5JsSdkRequest;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.post.PostAttachmentFolder;
import com.lorbedor.data.model.net.worksheet.EditFileNameParam;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.preview.model.PreviewFile;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.dalteza.utils.FileUtil;
import com.dalteza.utils.StringUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Func1;

public class PreviewUtil {
    /**
     * Accepts only non-null nodes whose type is 2 and whose node_name FileUtil.isPicture accepts.
     * filterKCNodes applies it, so videos and other node types never reach the knowledge-base
     * image list.
     */
    public static final Func1<Node, Boolean> KC_NODE_IMAGE_FILTER = new Func1<Node, Boolean>() {
        @Override
        public Boolean call(Node node) {
            return node != null && node.type == 2 && FileUtil.isPicture(node.node_name);
        }
    };

    /**
     * Rejects only null models and does not check file type, so callers that want pictures or
     * videos add their own FileUtil check.
     */
    public static final Func1<IPreviewModel, Boolean> MODEL_ORIGIN_FILTER = new Func1<IPreviewModel, Boolean>() {
        @Override
        public Boolean call(IPreviewModel model) {
            return model != null;
        }
    };

    /**
     * Keeps only the models whose file name FileUtil.isPicOrVideo accepts, then maps index in all
     * to a position in the kept list by matching file ids. Example: all = [doc, picA, picB] and
     * index 2 give previewImages [picA, picB]; picB matches at count 1, so realPosition is 1.
     */
    public static void previewNormalImages(Context context, List<? extends IPreviewModel> all, int index, int mTypeFrom, String mSourceId, String mSourceName) {
        ArrayList<PreviewImage> previewImages = new ArrayList<>();
        for (Iterator<? extends IPreviewModel> i = all.iterator(); i.hasNext(); ) {
            IPreviewModel nif = i.next();
            if (FileUtil.isPicOrVideo(nif.getFileName())) {
                previewImages.add(PreviewImage.from(nif, 1));
            }
        }

        // If no kept image has the selected file id, for example because the selected item is not
        // a picture, realPosition stays at the raw index.
        int realPosition = index;
        int count = 0;
        for (PreviewImage pi : previewImages) {
            // Entries with an empty file id are skipped for matching, but count is still
            // incremented so it stays equal to the entry's position in previewImages.
            if (!TextUtils.isEmpty(pi.getFileId())) {
                if (TextUtils.equals(pi.getFileId(), all.get(index).getFileId())) {
                    realPosition = count;
                    break;
                }
            }
            ++count;
        }

        WeakDataHolder.getInstance().saveData("preview_image", previewImages);
        Bundler.imagePreviewActivity(null, realPosition, 1).mTypeFrom(mTypeFrom).mSourceId(mSourceId).mSourceName(mSourceName).start(context);
    }

    /**
     * Keeps non-null pictures and videos as type-8 images and applies the worksheet control's
     * delete and watermark settings to each one. position is remapped as it goes: when the element
     * at the original position is kept, position becomes its index in previewImages. Example: nifs
     * = [doc, pic, pic] and position 2 give position 1.
     */
    public static void previewWorkSheetCanDeleteImages(Context context, List<? extends IPreviewModel> nifs, int position, int mTypeFrom, String mSourceId, String mSourceName, List<AttachmentUploadInfo> originFiles, boolean mHasDeleteWorkSheetPermission, String mEventBusId, boolean mCanDownload, EditFileNameParam param, final String projectId, String rowId, String workSheetId, WorksheetTemplateControl control,ArrayList<WorksheetTemplateControl> controls) {
        ArrayList<PreviewImage> previewImages = new ArrayList<>();
        for (final IPreviewModel nif : nifs) {
            if (MODEL_ORIGIN_FILTER.call(nif) && (FileUtil.isPicture(nif.getFileName()) || FileUtil.isVideo(nif.getFileName()))) {
                PreviewImage imageFrom = PreviewImage.from(nif, 8);
                // With a null control, the allow-delete and watermark values come from
                // PreviewImage.from unchanged.
                if (control != null) {
                    if (!control.isAttachmentCanDelete())
                        imageFrom.setAllowDelete(false);
                    imageFrom.setShowWater(control.isAttachmentShowWaterMart());
                }

                previewImages.add(imageFrom);
                // indexOf finds the first equal element, so if the list holds duplicate equal
                // models, the remap follows the first copy.
                if (nifs.indexOf(nif) == position) {
                    position = previewImages.size() - 1;
                }
            }
        }

        // The filtered images, the caller's originFiles and the unfiltered nifs list are stored
        // under three separate keys.
        WeakDataHolder.getInstance().saveData("preview_image", previewImages);
        WeakDataHolder.getInstance().saveData("preview_all_files", originFiles);
        WeakDataHolder.getInstance().saveData("PREVIEW_ATTACHMENT_IMAGE_ID", nifs);
        // The download extra is passed inverted, so mCanDownload true becomes mCanNotDownload
        // false.
        Bundler.imagePreviewActivity(null, position, 8).mTypeFrom(mTypeFrom).mSourceId(mSourceId).mSourceName(mSourceName).mEventBusId(mEventBusId).mHasDeleteWorkSheetPermission(mHasDeleteWorkSheetPermission).mCanNotDownload(!mCanDownload).editFileNameParam(param).mProjectId(projectId).mRowId(rowId).mWorkSheetId(workSheetId).start(context);
    }

    /**
     * 普通查看图片,带扩展id
     */
    public static void previewNormalExtendsidImages(Context context, List<? extends IPreviewModel> nifs, int position, int typeFrom, String sourceId, String sourceName, String extendsId, String workSheetId, String rowId) {
        // Drops only null entries, so pictures and non-pictures alike become type-1 images.
        // position is not remapped and lines up with previewImages only while no null entry
        // precedes it. extendsId, workSheetId and rowId are passed as extras.
        ArrayList<PreviewImage> previewImages = new ArrayList<>();
        for (final IPreviewModel nif : nifs) {
            if (MODEL_ORIGIN_FILTER.call(nif)) {
                previewImages.add(PreviewImage.from(nif, 1));
            }
        }

        WeakDataHolder.getInstance().saveData("preview_image", previewImages);
        Bundler.imagePreviewActivity(null, position, 1).mTypeFrom(typeFrom).mSourceId(sourceId).mExtendsId(extendsId).mSourceName(sourceName).mWorkSheetId(workSheetId).mRowId(rowId).start(context);
    }

    /**
     * Builds the same null-filtered list as previewNormalExtendsidImages and passes index through
     * unchanged. It also supplies scale enter and exit animation resources to the Bundler call.
     */
    public static void previewNormalImages(Context context, List<? extends IPreviewModel> nifs, int index, int mTypeFrom, String
            mSourceId, String mSourceName, View animView) {
        ArrayList<PreviewImage> previewImages = new ArrayList<>();
        for (final IPreviewModel nif : nifs) {
            if (MODEL_ORIGIN_FILTER.call(nif)) {
                previewImages.add(PreviewImage.from(nif, 1));
            }
        }

        WeakDataHolder.getInstance().saveData("preview_image", previewImages);
        Bundler.imagePreviewActivity(null, index, 1).mTypeFrom(mTypeFrom).mSourceId(mSourceId).mSourceName(mSourceName).enterAnimRes(com.lorbedor.R.anim.page_scale_in).exitAnimRes(com.lorbedor.R.anim.page_scale_out).start(context);
    }


    /**
     * Behaves like the index-based overload but locates the selection by object. The starting
     * value is all.indexOf(nif), and it is replaced by the filtered position whose file id equals
     * nif's.
     */
    public static void previewNormalImages(Context context, List<? extends IPreviewModel> all, IPreviewModel nif) {
        ArrayList<PreviewImage> previewImages = new ArrayList<>();
        for (Iterator<? extends IPreviewModel> i = all.iterator(); i.hasNext(); ) {
            IPreviewModel f = i.next();
            if (FileUtil.isPicOrVideo(f.getFileName())) {
                previewImages.add(PreviewImage.from(f, 1));
            }
        }

        int realPosition = all.indexOf(nif);
        int count = 0;
        for (PreviewImage pi : previewImages) {
            if (!TextUtils.isEmpty(pi.getFileId())) {
                if (TextUtils.equals(pi.getFileId(), nif.getFileId())) {
                    realPosition = count;
                    break;
                }
            }
            ++count;
        }

        WeakDataHolder.getInstance().saveData("preview_image", previewImages);
        Bundler.imagePreviewActivity(null, realPosition, 1).start(context);
    }

    /**
     * Converts every entry with type 6 and filters nothing. The file-id match therefore agrees
     * with all.indexOf(image) unless ids repeat or an empty id precedes the selection; in that
     * case the first match or the indexOf value wins.
     */
    public static void previewImagesNoBottomBar(Context context, List<? extends IPreviewModel> all, IPreviewModel image) {
        ArrayList<PreviewImage> previewImages = new ArrayList<>();
        for (Iterator<? extends IPreviewModel> i = all.iterator(); i.hasNext(); ) {
            IPreviewModel f = i.next();
            previewImages.add(PreviewImage.from(f, 6));
        }

        int realPosition = all.indexOf(image);
        int count = 0;
        for (PreviewImage pi : previewImages) {
            if (!TextUtils.isEmpty(pi.getFileId())) {
                if (TextUtils.equals(pi.getFileId(), image.getFileId())) {
                    realPosition = count;
                    break;
                }
            }
            ++count;
        }

        WeakDataHolder.getInstance().saveData("preview_image", previewImages);
        Bundler.imagePreviewActivity(null, realPosition, 6).start(context);
    }

    /**
     * Wraps one model in a list and goes through the filtering overload with type-from 9 and empty
     * source strings. A model that is not a picture or video therefore yields an empty list, while
     * the start index stays 0.
     */
    public static void previewNormalImage(Context context, IPreviewModel nif) {
        List<IPreviewModel> all = new ArrayList<>();
        all.add(nif);
        previewNormalImages(context, all, 0, 9, "", "");
    }

    /**
     * The type argument is used both to build the PreviewImage and to start the screen. A null
     * model leaves the list empty.
     */
    public static void previewNormalImage(Context context, IPreviewModel all,int type) {
        List<IPreviewModel> temp = new ArrayList<>();
        temp.add(all);
        ArrayList<PreviewImage> previewImages = new ArrayList<>();
        for (Iterator<? extends IPreviewModel> i = temp.iterator(); i.hasNext(); ) {
            IPreviewModel f = i.next();
            if (MODEL_ORIGIN_FILTER.call(f)) {
                previewImages.add(PreviewImage.from(f,type));
            }
        }
        WeakDataHolder.getInstance().saveData("preview_image", previewImages);
        Bundler.imagePreviewActivity(null, 0, type).mTypeFrom(9).start(context);
    }

    /**
     * Converts the node directly without KC_NODE_IMAGE_FILTER, so a video node is also shown here.
     */
    public static void previewNormalImage(Context context, Node node) {
        List<PreviewImage> images = new ArrayList<>();
        images.add(PreviewImage.from(node, 1));
        WeakDataHolder.getInstance().saveData("preview_image", images);
        Bundler.imagePreviewActivity(null, 0, 1).start(context);
    }

    /**
     * 短信息图片预览传入sourceId
     */
    public static void previewMessageNodeImage(Context context, Node node, String sourceId) {
        List<PreviewImage> images = new ArrayList<>();
        images.add(PreviewImage.from(node, 1));
        WeakDataHolder.getInstance().saveData("preview_image", images);
        Bundler.imagePreviewActivity(null, 0, 1).mTypeFrom(8).mSourceId(sourceId).start(context);
    }


    /**
     * 知识库图片预览
     */
    public static void previewImagesForKC(Context context, List<Node> nodes, int position) {
        // getFilterKcNodesIndex runs filterKCNodes internally, and the next line runs it again to
        // build the stored list. position must be valid in the unfiltered nodes list, because the
        // extras below read nodes.get(position).
        int realPosition = getFilterKcNodesIndex(nodes, 2, position);
        WeakDataHolder.getInstance().saveData("preview_image", filterKCNodes(nodes, 2));
        Bundler.imagePreviewActivity(null, realPosition, 2)
                .mTypeFrom(7)
                .mSourceName(nodes.get(position).node_name)
                .mRootId(nodes.get(position).root_id)
                .mParentId(nodes.get(position).parent_id).start(context);
    }

    /**
     * 知识库图片预览
     */
    public static void previewImagesOnlyForKC(Context context, List<Node> nodes, int position,String shareUrl,String folderId,String shareId) {
        int realPosition = getFilterKcNodesIndex(nodes, 2, position);
        WeakDataHolder.getInstance().saveData("preview_image", filterKCNodes(nodes, 2));
        Bundler.imagePreviewActivity(null, realPosition, 2).start(context);
    }

    /**
     * Pictures and videos open as a single type-1 image. Everything else goes to the file preview
     * with type 2.
     */
    public static void previewNode(Context context, Node node) {
        if(FileUtil.isPicOrVideo(node.node_name)){
            previewNormalImage(context,node);
        }else {
            previewFileForKC(context,node);
        }

    }


    /**
     * Same split as previewNode, with typeFrom, sourceId and sourceName added on the image branch
     * only.
     */
    public static void previewNodeFrom(Context context, Node node, int typeFrom, String sourceId, String sourceName) {
        if(FileUtil.isPicOrVideo(node.node_name)){
            List<PreviewImage> images = new ArrayList<>();
            images.add(PreviewImage.from(node, 1));
            WeakDataHolder.getInstance().saveData("preview_image", images);
            Bundler.imagePreviewActivity(null, 0, 1).mTypeFrom(typeFrom).mSourceId(sourceId).mSourceName(sourceName).start(context);
        }else {
            previewFileForKC(context,node);
        }

    }

    /**
     * The single node passes through KC_NODE_IMAGE_FILTER. A node that is not a type-2 picture
     * gives an empty list, and getFilterKcNodesIndex then returns 0.
     */
    public static void previewImageForKC(Context context, Node node) {
        List<Node> nodes = new ArrayList<>();
        nodes.add(node);
        previewImagesForKC(context, nodes, 0);
    }

    /**
     * Filters with type 3 and always starts at index 0. A node rejected by the filter, such as a
     * video, leaves the stored list empty.
     */
    public static void previewImageOfDownload(Context context, Node node) {
        List<Node> nodes = new ArrayList<>();
        nodes.add(node);
        WeakDataHolder.getInstance().saveData("preview_image", filterKCNodes(nodes, 3));
        Bundler.imagePreviewActivity(null, 0, 3).start(context);
    }

    /**
     * Every model becomes a type-4 image with no filtering, so index keeps its meaning.
     */
    public static void previewEditingImage(Context context, List<? extends IPreviewModel> all, int index) {
        ArrayList<PreviewImage> previewImages = new ArrayList<>();
        for (IPreviewModel nif : all) {
            previewImages.add(PreviewImage.from(nif, 4));
        }
        WeakDataHolder.getInstance().saveData("preview_image", previewImages);
        Bundler.imagePreviewActivity(null, index, 4).start(context);
    }

    /**
     * Builds a new list on every call, keeping only nodes accepted by KC_NODE_IMAGE_FILTER and
     * converting them with the given type.
     */
    private static ArrayList<PreviewImage> filterKCNodes(List<Node> nodes, int type) {
        ArrayList<PreviewImage> previewImages = new ArrayList<>();
        for (Node node : nodes) {
            if (KC_NODE_IMAGE_FILTER.call(node)) {
                previewImages.add(PreviewImage.from(node,type));
            }
        }
        return previewImages;
    }

    /**
     * Rebuilds the filtered list and looks for the image whose node id equals that of
     * nodes[curPosition]. Example: nodes = [folder, img1, img2] and curPosition 2 give filtered
     * [img1, img2] and a result of 1. With no match, curPosition is returned unchanged.
     */
    private static int getFilterKcNodesIndex(List<Node> nodes, int type, int curPosition) {
        ArrayList<PreviewImage> previewImages = filterKCNodes(nodes, type);
        int realPosition = curPosition;
        for (PreviewImage pi : previewImages) {
            if (pi.getNodeId().equals(nodes.get(curPosition).node_id)) {
                realPosition = previewImages.indexOf(pi);
                break;
            }
        }
        return realPosition;
    }

    /**
     * Builds an image from a raw URL with no file id. The display name is taken from the URL after
     * StringUtil.removeQueryParams, so the query string does not end up in the name. The screen
     * starts at index 0 with type 4.
     */
    public static void justPreview(Context context, String url) {
        PreviewImage image = new PreviewImage();
        image.setOrigin(url);
        image.setName(FileUtil.getFileName(StringUtil.removeQueryParams(url)));
        ArrayList<PreviewImage> images = new ArrayList<>();
        images.add(image);
        WeakDataHolder.getInstance().saveData("preview_image", images);
        Bundler.imagePreviewActivity(null, 0, 4).start(context);
    }

    /**
     * Each file-preview method below stores one PreviewFile under "preview_file" and starts
     * filePreviewActivity. They differ only in the type value and the extras passed.
     */
    public static void previewFile(Context context, IPreviewModel file) {
        WeakDataHolder.getInstance().saveData("preview_file", PreviewFile.from(file));
        Bundler.filePreviewActivity(null, 1).start(context);
    }

    /**
     * Adds worksheet and row ids as extras to the type-1 file preview.
     */
    public static void previewRowFile(Context context, IPreviewModel file,String workSheetId,String rowId) {
        WeakDataHolder.getInstance().saveData("preview_file", PreviewFile.from(file));
        Bundler.filePreviewActivity(null, 1).mWorkSheetId(workSheetId).mRowId(rowId).start(context);
    }

    /**
     * Uses type 10 and no extras.
     */
    public static void previewPrintFile(Context context, IPreviewModel file) {
        WeakDataHolder.getInstance().saveData("preview_file", PreviewFile.from(file));
        Bundler.filePreviewActivity(null, 10).start(context);
    }

    /**
     * As with the image paths, the download permission is passed inverted as mCanNotDownload.
     */
    public static void previewFile(Context context, IPreviewModel file, boolean mCanDownload) {
        WeakDataHolder.getInstance().saveData("preview_file", PreviewFile.from(file));
        Bundler.filePreviewActivity(null, 1).mCanNotDownload(!mCanDownload).start(context);
    }

    public static void previewChatFile(Context context, IPreviewModel file) {
        WeakDataHolder.getInstance().saveData("preview_file", PreviewFile.from(file));
        Bundler.filePreviewActivity(null, 9).start(context);
    }

    /**
     * Applies the control's delete permission to the file, stores originFiles under
     * "OriginFilesKey", and forwards the delete position, permissions, rename parameter and ids as
     * extras.
     */
    public static void previewWorkSheetCanDeleteFile(Context context, IPreviewModel file, boolean mHasDeleteWorkSheetPermission, String mEventBusId, int mDeletePosition, boolean mCanDownload, List<AttachmentUploadInfo> originFiles, EditFileNameParam param, String projectId, String rowId, String workSheetId, WorksheetTemplateControl control) {
        PreviewFile previewFile = PreviewFile.from(file);
        // A null control leaves allow-delete as PreviewFile.from set it.
        if (control != null) {
            if (!control.isAttachmentCanDelete())
                previewFile.setAllowDelete(false);
        }
        WeakDataHolder.getInstance().saveData("OriginFilesKey", originFiles);
        WeakDataHolder.getInstance().saveData("preview_file", previewFile);
        Bundler.filePreviewActivity(null, 8).mEventBusId(mEventBusId).mDeletePosition(mDeletePosition).mHasDeleteWorkSheetPermission(mHasDeleteWorkSheetPermission).mCanNotDownload(!mCanDownload).editFileNameParam(param).mProjectId(projectId).mRowId(rowId).mWorkSheetId(workSheetId).start(context);
    }

    /**
     * The caller picks the preview type directly.
     */
    public static void previewFile(Context context, int type, IPreviewModel file) {
        WeakDataHolder.getInstance().saveData("preview_file", PreviewFile.from(file));
        Bundler.filePreviewActivity(null, type).start(context);
    }

    /**
     * The Node variant uses type 9, while previewFileForKC below uses type 2.
     */
    public static void previewFile(Context context, Node node) {
        WeakDataHolder.getInstance().saveData("preview_file", PreviewFile.from(node));
        Bundler.filePreviewActivity(null, 9).start(context);
    }

    public static void previewFileForKC(Context context, Node node) {
        WeakDataHolder.getInstance().saveData("preview_file", PreviewFile.from(node));
        Bundler.filePreviewActivity(null, 2).start(context);
    }


    /**
     * Opens the folder's shareFolderUrl in the web view screen. Nothing is stored in
     * WeakDataHolder.
     */
    public static void previewFolder(Context context, PostAttachmentFolder folder) {
        Bundler.webViewActivity(folder.shareFolderUrl, null, null).start(context);
    }

   public static void previewFolder(Context context, String url) {
        Bundler.webViewActivity(url, null, null).start(context);
    }

    /**
     * Overrides the file path with originPath before storing, then starts with type 3.
     */
    public static void previewFileOfDownload(Context context, Node node, String originPath) {
        PreviewFile previewFile = PreviewFile.from(node);
        previewFile.setFilePath(originPath);
        WeakDataHolder.getInstance().saveData("preview_file", previewFile);
        Bundler.filePreviewActivity(null, 3).start(context);
    }

  /**
   * Returns true only when name equals the fully qualified class name of ImagePreviewActivity.
   */
  public static boolean isPreviewWithAnimation(String name) {
        return ImagePreviewActivity.class.getName().equals(name);
    }

    /**
     * H5JS图片预览,带能否删除文件判断
     */
    public static void previewFileOrImageFromH5(NewH5JsSdkRequest request, Context context, String eventBusId) {
        // All permissions, ids and the selected index come from request.getDatas().
        boolean mCanUModify = request.getDatas().isNameEditing();
        boolean mHasDeleteWorkSheetPermission = request.getDatas().isDeletion();
        boolean mChat = request.getDatas().isSharing();
        boolean mCanDownload = request.getDatas().isDownload();
        String workSheetId = request.getDatas().getWorksheetId();
        String rowId = request.getDatas().getRowId();
        WorksheetTemplateControl control = request.getDatas().getControl();
        // When the request carries a control, its mControlId takes precedence over the request's
        // own control id.
        String controlId = null;
        if (control != null) {
            controlId = control.mControlId;
        } else {
            controlId = request.getDatas().getControlId();
        }
        // The request index serves both as the selected file and as the delete position. When
        // files is non-empty it must be a valid index into files.
        int mDeletePosition = request.getDatas().getIndex();
        List<H5AttachmentInfo> files = request.getDatas().getFiles();
        // A null or empty file list returns without opening anything.
        if(files != null && files.size() > 0) {
            // The branch is chosen by the selected file's name alone. The image branch then shows
            // every picture and video in the list, not only the selected one.
            boolean isPicAndVideo = FileUtil.isPicOrVideo(files.get(mDeletePosition).getOriginalFileNameWithExt());
            if(isPicAndVideo) {
                ArrayList<PreviewImage> previewFiles = new ArrayList<>();
                for(H5AttachmentInfo f : files) {
                    if(MODEL_ORIGIN_FILTER.call(f) && (FileUtil.isPicture(f.getOriginalFileNameWithExt()) || FileUtil.isVideo(f.getOriginalFileNameWithExt()))) {
                        PreviewImage previewImage = PreviewImage.from(f, 8);
                        previewFiles.add(previewImage);
                        // Same remap as the worksheet image path. Example: files = [pdf, jpg, mp4]
                        // and index 2 give previewFiles [jpg, mp4] and mDeletePosition 1.
                        if(files.indexOf(f) == mDeletePosition) {
                            mDeletePosition = previewFiles.size() - 1;
                        }
                    }
                }
                // A new, empty EditFileNameParam is passed, unlike the worksheet paths, which take
                // one from the caller.
                EditFileNameParam editFileNameParam = new EditFileNameParam();
                WeakDataHolder.getInstance().saveData("preview_image", previewFiles);
                // The unfiltered files list is stored under both "preview_all_files" and
                // "PREVIEW_ATTACHMENT_IMAGE_ID". The request itself is stored under
                // WeakDataKey.NewH5JsSdkRequest.
                WeakDataHolder.getInstance().saveData("preview_all_files", files);
                WeakDataHolder.getInstance().saveData("PREVIEW_ATTACHMENT_IMAGE_ID", files);
                WeakDataHolder.getInstance().saveData(WeakDataKey.NewH5JsSdkRequest, request);
                Bundler.imagePreviewActivity(null, mDeletePosition, 1)
                        .mTypeFrom(9)
                        .mEventBusId(eventBusId)
                        .mHasDeleteWorkSheetPermission(mHasDeleteWorkSheetPermission)
                        .mCanNotDownload(!mCanDownload)
                        .editFileNameParam(editFileNameParam)
                        .mRowId(rowId)
                        .mWorkSheetId(workSheetId)
                        .isH5JsPreview(true)
                        .start(context);
            }else {
                EditFileNameParam editFileNameParam = new EditFileNameParam();
                final H5AttachmentInfo nif = files.get(mDeletePosition);
                // If the name has no extension, nif.getFileExt() is appended. A name that already
                // has an extension is left as is. This renames the element inside the request's
                // files list.
                boolean hasSuffixName = !TextUtils.isEmpty(FileUtil.getFileExt(nif.getFileName()));
                nif.setFileName(nif.getFileName() + (hasSuffixName ? "" : nif.getFileExt()));
                PreviewFile previewFile = PreviewFile.from(nif);
                WeakDataHolder.getInstance().saveData("OriginFilesKey", files);
                WeakDataHolder.getInstance().saveData("preview_file", previewFile);
                WeakDataHolder.getInstance().saveData(WeakDataKey.NewH5JsSdkRequest, request);
                // Allow-download is set false on the PreviewFile regardless of the request flag.
                // The flag still reaches the screen through mCanNotDownload.
                previewFile.setAllowDownload(false);
                Bundler.filePreviewActivity(null, 1)
                        .mEventBusId(eventBusId)
                        .mDeletePosition(mDeletePosition)
                        .mHasDeleteWorkSheetPermission(mHasDeleteWorkSheetPermission)
                        .mCanNotDownload(!mCanDownload)
                        .editFileNameParam(editFileNameParam)
                        .mRowId(rowId)
                        .mWorkSheetId(workSheetId)
                        .isH5JsPreview(true)
                        .start(context);
            }
        }
    }

    /**
     * 文件链接添加水印
     */
    public static String getWaterInfoUrl(String imageUrl, String waterInfo) {
        // A null or empty URL is returned unchanged.
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                // The separator depends on the URL: "|" when it contains "imageView2", nothing
                // when it already ends with "&", otherwise "&". Example: "a.jpg?x=1" with "wm"
                // becomes "a.jpg?x=1&wm".
                String waterInfoSp = "&";
                if (imageUrl.contains("imageView2")) {
                    waterInfoSp = "|";
                } else if (imageUrl.endsWith("&")) {
                    waterInfoSp = "";
                }
                imageUrl += waterInfoSp + waterInfo;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imageUrl;
    }

}
