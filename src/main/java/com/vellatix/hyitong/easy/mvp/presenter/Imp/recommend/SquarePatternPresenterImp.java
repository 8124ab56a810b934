/*
 * Relays share-content work between SquarePatternView and SquarePatternModelImp. Loading content,
 * fetching a new picture and saving go to the model with unchanged strings. The model's load and
 * get callbacks pass their messages unchanged to the view.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.recommend;

import com.vellatix.hyitong.easy.mvp.model.Imp.recommend.SquarePatternModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.recommend.SquarePatternPresenter;
import com.vellatix.hyitong.easy.mvp.view.recommend.SquarePatternView;

public class SquarePatternPresenterImp extends SquarePatternPresenter implements SquarePatternModelImp.OnListener {
    /**
     * Created with this presenter as listener before the constructor assigns view.
     */
    public SquarePatternModelImp modelImp = new SquarePatternModelImp(this);
    public SquarePatternView view;

    public SquarePatternPresenterImp(SquarePatternView view) {
        this.view = view;
    }

    @Override
    public void loadShareContentInfo(String MemberID, String ProductID) {
        modelImp.loadShareContentInfo(MemberID, ProductID);
    }

    @Override
    public void getNewPic(String ContentArray) {
        // ContentArray is passed as one string and is not parsed here.
        modelImp.getNewPic(ContentArray);
    }

    @Override
    public void saveShareContentInfo(String paramsInfos) {
        modelImp.saveShareContentInfo(paramsInfos);
    }

    @Override
    public void loadSuccess(String message) {
        view.loadSuccess(message);
    }

    @Override
    public void loadError(String message) {
        view.loadError(message);
    }

    @Override
    public void getSuccess(String message) {
        view.getSuccess(message);
    }

    @Override
    public void getError(String message) {
        view.getError(message);
    }
}
