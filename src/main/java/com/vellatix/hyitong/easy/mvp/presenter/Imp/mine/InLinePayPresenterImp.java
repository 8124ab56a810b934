/*
 * Submits a content string through the model and forwards the model's onSuccess or onError result
 * to the view method of the same name.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.Imp.mine.InLinePayModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.mine.InLinePayPresenter;
import com.vellatix.hyitong.easy.mvp.view.mine.InLinePayView;

public class InLinePayPresenterImp extends InLinePayPresenter implements InLinePayModelImp.InLinePayOnclickListenr{
     public InLinePayModelImp  modelImp;

     public InLinePayView view;

    public InLinePayPresenterImp(InLinePayView view) {
        modelImp=new InLinePayModelImp(this);
        this.view = view;
    }

    @Override
    public void submit(String content) {
        // Nothing here builds or validates content, so the caller must pass it ready to send.
        modelImp.submit(content);
    }

    @Override
    public void onSuccess(String info) {
        view.onSuccess(info);
    }

    @Override
    public void onError(String message) {
        view.onError(message);
    }
}
