package com.lorbedor.presentation.ui.dispatch.model;

/**
 * A file handed on to a post or a reply: a picture (PostUploadPicInfo), a document
 * (PostUploadDocInfo) or a knowledge file (PostDocFromKnowledge).
 */
public interface IUploadInfo {
}
