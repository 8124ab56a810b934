/*
 * Covers profile fetch and update, country loading, image upload, three kinds of image loading and
 * picture deletion, with most results passed as raw strings.
 */
package com.vellatix.hyitong.easy.mvp.view.mine;

public interface PersonalInfoView {
    void getInfoSuccess(String data);

    void getInfoError(String error);

    void updateInfoSuccess(String data);

    void updateInfoError(String error);

    void loadCountrySuccess(String data);

    void loadCountryError(String error);

    /**
     * Receives both the remote and the local location of the uploaded image, along with an int
     * type.
     */
    void upLoadImgSuccess(String netWorkImgUrl, String localImgUrl, int type);

    void upLoadImgError(String error);

    void loadImgSuccessAgreement(String data);

    void loadImgSuccessBill(String data);

    void loadImgSuccessIDs(String data);

    /**
     * The three load-success callbacks above share this single error callback.
     */
    void loadImgError(String error);

    /**
     * Hands back the id of the deleted picture alongside the result string.
     */
    void deletePicSuccess(String data, String picId);

    void deletePicError(String error);
}
