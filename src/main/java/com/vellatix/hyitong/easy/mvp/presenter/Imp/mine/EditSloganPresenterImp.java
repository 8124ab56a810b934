/*
 * Saves an edited slogan through the model and reports the result to the view. The model's generic
 * onSuccess and onError callbacks are renamed here to the view's saveSuccess and saveError.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.Imp.mine.EditSloganModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.mine.EditSloganPresenter;
import com.vellatix.hyitong.easy.mvp.view.mine.EditSloganView;

public class EditSloganPresenterImp extends EditSloganPresenter implements EditSloganModelImp.EditSloganOnclickListenr{
     public EditSloganModelImp  modelImp;

     public EditSloganView view;

    public EditSloganPresenterImp(EditSloganView view) {
        modelImp=new EditSloganModelImp(this);
        this.view = view;
    }

    @Override
    public void saveSlogan(String slogan) {
        modelImp.saveSlogan(slogan);
    }

    @Override
    public void onSuccess(String info) {
        // The info string is handed on without parsing.
        view.saveSuccess(info);
    }

    @Override
    public void onError(String message) {
        view.saveError(message);
    }
}
