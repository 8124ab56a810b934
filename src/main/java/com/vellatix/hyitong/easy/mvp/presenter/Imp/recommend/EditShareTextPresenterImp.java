/*
 * Relays one save request for share text. saveShareContentInfo passes the parameter string to an
 * EditShareTextModelImp built with this presenter as its listener. The model's saveSuccess or
 * saveError message then goes straight to the EditShareTextView, with no handling of its own in
 * between.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.recommend;

import com.vellatix.hyitong.easy.mvp.model.Imp.recommend.EditShareTextModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.recommend.EditShareTextPresenter;
import com.vellatix.hyitong.easy.mvp.view.recommend.EditShareTextView;

public class EditShareTextPresenterImp extends EditShareTextPresenter implements EditShareTextModelImp.OnListener {
    public EditShareTextModelImp modelImp = new EditShareTextModelImp(this);
    public EditShareTextView view;

    public EditShareTextPresenterImp(EditShareTextView view) {
        this.view = view;
    }

    @Override
    public void saveShareContentInfo(String paramsInfos) {
        modelImp.saveShareContentInfo(paramsInfos);
    }

    @Override
    public void saveSuccess(String message) {
        view.saveSuccess(message);
    }

    @Override
    public void saveError(String message) {
        view.saveError(message);
    }
}
