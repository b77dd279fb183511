/*
 * Holds the five Retrofit services in final fields, set once by the constructor and exposed
 * through plain getters, so a single object can be passed around in place of five.
 */
package com.velvoto.titan.mvvm.http.service;

/**
 * Holds the Retrofit services of the app, built by serviceModule.
 */
public class ServiceManager {

    private final MatchService matchService;
    private final IntelligenceService intelligenceService;
    private final CommonService commonService;
    private final PdfTextService pdfTextService;
    private final OldService oldService;

    /**
     * Arguments are stored as given with no null check, so a null service shows up only when a
     * caller of its getter uses it.
     */
    public ServiceManager(MatchService matchService, IntelligenceService intelligenceService,
                          CommonService commonService, PdfTextService pdfTextService,
                          OldService oldService) {
        this.matchService = matchService;
        this.intelligenceService = intelligenceService;
        this.commonService = commonService;
        this.pdfTextService = pdfTextService;
        this.oldService = oldService;
    }

    public MatchService getMatchService() {
        return matchService;
    }

    public IntelligenceService getIntelligenceService() {
        return intelligenceService;
    }

    public CommonService getCommonService() {
        return commonService;
    }

    public PdfTextService getPdfTextService() {
        return pdfTextService;
    }

    public OldService getOldService() {
        return oldService;
    }
}
