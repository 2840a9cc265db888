/*
 * Declares rx Observable operations for PDABindBtn records: list by an identity string, save,
 * delete, and fetch every stored entry.
 */
package com.lorbedor.data.cache.source.user;

import com.lorbedor.data.model.local.app.PDABindBtn;

import java.util.List;

import rx.Observable;

public interface IPDABtnDataSource {

    Observable<List<PDABindBtn>> getBtnById(String identity); //通过身份标示获取列表

    Observable<Boolean> saveBtn(PDABindBtn pdaBindBtn); //保存

    Observable<Boolean> deleteBtn(PDABindBtn pdaBindBtn); //删除

    Observable<List<PDABindBtn>> getBtnList(); //获取所有

}
