/*
 * Mutable pairing of a language string with a country label and an optional country icon resource
 * id.
 */
package com.vellaria.speed.booster.model;

public class LocaleModel {
    private String language;
    private String tvCountry;
    /**
     * Boxed Integer so it can be null. The two-argument constructor leaves it null, and callers
     * must check for null before unboxing it.
     */
    private Integer icCountry;

    public LocaleModel(String tvCountry, String language) {
        this.tvCountry = tvCountry;
        this.language = language;
    }

    public LocaleModel(Integer icCountry, String tvCountry, String language) {
        this.icCountry = icCountry;
        this.tvCountry = tvCountry;
        this.language = language;
    }

    public Integer getIcCountry() {
        return icCountry;
    }

    public String getLanguage() {
        return language;
    }

    public String getTvCountry() {
        return tvCountry;
    }

    public void setIcCountry(Integer icCountry) {
        this.icCountry = icCountry;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTvCountry(String tvCountry) {
        this.tvCountry = tvCountry;
    }
}
