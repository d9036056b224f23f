/*
 * Maps a numeric OCR type code chosen by the caller to one request on the shared
 * BasicSubscribeImpl, sending a single base64 image. Every matched case wraps the listener in an
 * OnSuccessAndFaultSub tagged with requestCode and OcrModel.class. It also tags the progress
 * callback with the same code through setTypeIndex, so the reply and the progress can both be
 * matched to the request. OcrRecognizer is the caller shown, passing an
 * OcrOnSuccessAndFaultListener and an OcrRetrofitCallback.
 */
package com.obmeren.base.netNew.ocr;

import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.netNew.fileUpload.FileRequestBody;
import com.obmeren.base.netNew.ocr.ocrModel.normal.OcrModel;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultListener;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultSub;

/**
 * Ocr 识别
 */
public class OcrNetUtils {

    /**
     * token goes with every type, while sessioId is sent only for type 16. retrofitCallback is
     * dereferenced in every matched case, so it must be non-null whenever ocrType has a case.
     */
    public static void ocr(int requestCode,String token,String sessioId
            ,int ocrType, String base64, OnSuccessAndFaultListener listener
            , FileRequestBody.RetrofitCallback retrofitCallback){
        // Case labels are type codes listed out of numeric order; 0, negatives, 15 and values
        // above 16 other than 30 match nothing, so no request is sent and neither the listener nor
        // retrofitCallback is ever called.
        switch (ocrType){
            // Type 1 asks for idcardocr with an empty options string, the same shape used by most
            // cases below.
            case 1:
                AppConverter.getBasicSubscribe().ocr(token,"idcardocr", ""
                        ,new String[]{base64},new OnSuccessAndFaultSub(requestCode,listener, OcrModel.class)
                        , retrofitCallback.setTypeIndex(requestCode));
                break;
            case 6:
                AppConverter.getBasicSubscribe().ocr(token,"passportocr", ""
                        ,new String[]{base64},new OnSuccessAndFaultSub(requestCode,listener, OcrModel.class)
                        , retrofitCallback.setTypeIndex(requestCode));
                break;
            // Types 3 and 30 both request driverlicenseocr and differ only in the options value,
            // "1" for 3 and "2" for 30.
            case 3:
                AppConverter.getBasicSubscribe().ocr(token,"driverlicenseocr", "1"
                        ,new String[]{base64},new OnSuccessAndFaultSub(requestCode,listener, OcrModel.class)
                        , retrofitCallback.setTypeIndex(requestCode));
                break;
            case 30:
                AppConverter.getBasicSubscribe().ocr(token,"driverlicenseocr", "2"
                        ,new String[]{base64},new OnSuccessAndFaultSub(requestCode,listener, OcrModel.class)
                        , retrofitCallback.setTypeIndex(requestCode));
                break;

            case 2:
                AppConverter.getBasicSubscribe().ocr(token,"bcocr", ""
                        ,new String[]{base64},new OnSuccessAndFaultSub(requestCode,listener, OcrModel.class)
                        , retrofitCallback.setTypeIndex(requestCode));
                break;
            case 4:
                AppConverter.getBasicSubscribe().ocr(token,"bizlicenseocr", ""
                        ,new String[]{base64},new OnSuccessAndFaultSub(requestCode,listener, OcrModel.class)
                        , retrofitCallback.setTypeIndex(requestCode));
                break;


            // Types 8, 11, 10, 12, 14, 9 and 7 differ only in the service name; options stay empty
            // and the image is always a one-element array.
            case 8:
                AppConverter.getBasicSubscribe().ocr(token,"handwritingocr", ""
                        ,new String[]{base64},new OnSuccessAndFaultSub(requestCode,listener, OcrModel.class)
                        , retrofitCallback.setTypeIndex(requestCode));
                break;
            case 11:
                AppConverter.getBasicSubscribe().ocr(token,"arithmeticocr", ""
                        ,new String[]{base64},new OnSuccessAndFaultSub(requestCode,listener, OcrModel.class)
                        , retrofitCallback.setTypeIndex(requestCode));
                break;
            case 10:
                AppConverter.getBasicSubscribe().ocr(token,"invoiceocr", ""
                        ,new String[]{base64},new OnSuccessAndFaultSub(requestCode,listener, OcrModel.class)
                        , retrofitCallback.setTypeIndex(requestCode));
                break;
            case 12:
                AppConverter.getBasicSubscribe().ocr(token,"waybillocr", ""
                        ,new String[]{base64},new OnSuccessAndFaultSub(requestCode,listener, OcrModel.class)
                        , retrofitCallback.setTypeIndex(requestCode));
                break;
            case 14:
                AppConverter.getBasicSubscribe().ocr(token,"creditcardocr", ""
                        ,new String[]{base64},new OnSuccessAndFaultSub(requestCode,listener, OcrModel.class)
                        , retrofitCallback.setTypeIndex(requestCode));
                break;
            case 9:
                AppConverter.getBasicSubscribe().ocr(token,"ehocr", ""
                        ,new String[]{base64},new OnSuccessAndFaultSub(requestCode,listener, OcrModel.class)
                        , retrofitCallback.setTypeIndex(requestCode));
                break;

            case 7:
                AppConverter.getBasicSubscribe().ocr(token,"hpgeneralocr", ""
                        ,new String[]{base64},new OnSuccessAndFaultSub(requestCode,listener, OcrModel.class)
                        , retrofitCallback.setTypeIndex(requestCode));
                break;
            // Type 13 is the only case with JSON options, asking for Excel output; a reply whose
            // content type is "itembase64" is turned into a file by OcrOnSuccessAndFaultListener
            // via FileUtils.makeExcel.
            case 13:
                AppConverter.getBasicSubscribe().ocr(token,"tableocr", "{\"options\":{\"enable_ret_excel\":true}}"
                        ,new String[]{base64},new OnSuccessAndFaultSub(requestCode,listener, OcrModel.class)
                        , retrofitCallback.setTypeIndex(requestCode));
                break;
            // Type 16 uses ocrGoogle instead of ocr, so no service name or options are sent, and
            // sessioId is passed as the loginverify argument.
            case 16:
                AppConverter.getBasicSubscribe().ocrGoogle(token,sessioId,new String[]{base64}
                        ,new OnSuccessAndFaultSub(requestCode,listener, OcrModel.class)
                        , retrofitCallback.setTypeIndex(requestCode));
                break;
            // Type 5 is the last label but is still matched normally, since switch order does not
            // affect which case runs.
            case 5:
                AppConverter.getBasicSubscribe().ocr(token,"residence_booklet_ocr", ""
                        ,new String[]{base64},new OnSuccessAndFaultSub(requestCode,listener, OcrModel.class)
                        , retrofitCallback.setTypeIndex(requestCode));
                break;
        }
    }


}
