/*
 * Declares one void operation that takes only a company name string.
 */
package com.vellatix.hyitong.easy.mvp.model;

public interface BuildBuyLinksMod {
    void buildBuyLinks(String companyName);
}
