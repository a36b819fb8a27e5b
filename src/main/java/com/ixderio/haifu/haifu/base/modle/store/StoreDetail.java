/*
 * Six independent String properties with plain getters and setters and no validation. Any field
 * that is never set stays null, so code that reads one for display must handle null before showing
 * it.
 */
package com.ixderio.haifu.haifu.base.modle.store;

/**
 * Display texts of the store detail screen, filled from StoreDetailResponse.
 */
public class StoreDetail {
    private String storeName;
    private String creatTime;
    private String biaoHao;
    private String number;
    private String description;
    /**
     * Held as display text rather than a code, so whatever fills it decides the wording shown.
     */
    private String status;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getBiaoHao() {
        return biaoHao;
    }

    public void setBiaoHao(String biaoHao) {
        this.biaoHao = biaoHao;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
