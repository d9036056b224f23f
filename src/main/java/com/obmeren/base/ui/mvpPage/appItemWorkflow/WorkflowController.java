/*
 * Holds the process-wide workflow state in a lazily created singleton: the current overseer, the
 * item the flow started from, the list of image builders and a shared thread pool. registerAppItem
 * picks the overseer by matching the item against the AppItemCreator constants, optionally
 * clearing the builders first. The rest of the flow reads the overseer back through
 * getAppOverseer, which falls back to a take-and-scan overseer. Builders are appended as images
 * arrive and are read from either end of the list.
 */
package com.obmeren.base.ui.mvpPage.appItemWorkflow;

import com.obmeren.base.refactor.ui.mvpPage.appItemWorkflow.overseer.SubImg2PdfOverseer;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.AddTakeAndScanWrapperOverseer;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.CardOcrOverseer;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.CardScanOverseer;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.DocumentSignOverseer;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.ExcelOverseer;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.HighOcrOverseer;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.Img2PdfOverseer;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.Img2PiiicOverseer;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.MyDocumentOverseer;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.SubTakeAndScanOverseer;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.TakeAndScanOverseer;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.TakePuzzleOverseer;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.TextOcrOverseer;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.TranslateOverseer;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.TypesetOverseer;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base.AppOverseerImpl;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes an app item to its overseer and keeps the images of the running workflow: the builders
 * made by the camera, album or documents, until the overseer turns them into saved pages.
 */
public class WorkflowController {

    /**
     * The instance is created on the first getInstance call; getInstance is synchronized so two
     * threads cannot make two instances.
     */
    private static WorkflowController instance;

    /**
     * A fixed pool of three threads is shared by every caller of getThreadPool, and tasks beyond
     * three wait in its queue.
     */
    private final ExecutorService threadPool = Executors.newFixedThreadPool(3);
    /**
     * getImgDaoBuilderList returns this list itself rather than a copy, so changes made by callers
     * are seen here.
     */
    private final List<ImgDaoBuilder> imgDaoBuilderList = new ArrayList<>();
    private AppOverseerImpl appOverseer;
    /**
     * The value is TAKE_AND_SCAN until setSourceItem is called; registerAppItem never changes it.
     */
    private AppItem sourceItem = AppItemCreator.TAKE_AND_SCAN;

    public static synchronized WorkflowController getInstance() {
        if (instance == null) {
            instance = new WorkflowController();
        }
        return instance;
    }

    public void registerAppItem(AppItem item) {
        registerAppItem(item, true);
    }

    /**
     * Makes the overseer of the item the current one. NEXT_ADD wraps the current overseer, so pages
     * added inside an editor go on to the same workflow. With clearBuilder false the images taken
     * so far stay, as when the camera switches between its modes.
     */
    public void registerAppItem(AppItem item, boolean clearBuilder) {
        if (clearBuilder) {
            clearBuilderList();
        }
        // createOverseer reads appOverseer before it is replaced, so for NEXT_ADD the wrapper
        // receives the previous overseer.
        appOverseer = createOverseer(item);
    }

    private AppOverseerImpl createOverseer(AppItem item) {
        // Items are matched by identity against the AppItemCreator constants, so only those exact
        // instances select their overseer.
        if (item == AppItemCreator.NEXT_ADD) {
            // For example, registering TEXT_OCR and then NEXT_ADD leaves an
            // AddTakeAndScanWrapperOverseer wrapped around the TextOcrOverseer.
            return new AddTakeAndScanWrapperOverseer(appOverseer);
        } else if (item == AppItemCreator.TAKE_AND_SCAN_SUB) {
            return new SubTakeAndScanOverseer();
        } else if (item == AppItemCreator.TAKE_PUZZLE) {
            return new TakePuzzleOverseer();
        } else if (item == AppItemCreator.TEXT_OCR) {
            return new TextOcrOverseer();
        } else if (item == AppItemCreator.IMG_TO_PDF) {
            return new Img2PdfOverseer();
        } else if (item == AppItemCreator.IMG_PDF_PREVIEW) {
            return new SubImg2PdfOverseer();
        } else if (item == AppItemCreator.CARD_OCR) {
            return new CardOcrOverseer();
        } else if (item == AppItemCreator.IMGS_2_LONGIMG) {
            return new Img2PiiicOverseer();
        } else if (item == AppItemCreator.CARD_SCAN) {
            return new CardScanOverseer();
        } else if (item == AppItemCreator.DOCUMENT_SIGN) {
            return new DocumentSignOverseer();
        } else if (item == AppItemCreator.TEXT_OCR_EXCEL) {
            return new ExcelOverseer();
        } else if (item == AppItemCreator.TEXT_TYPESETTING) {
            return new TypesetOverseer();
        } else if (item == AppItemCreator.TEXT_TRANSLATION) {
            return new TranslateOverseer();
        } else if (item == AppItemCreator.HIGH_OCR) {
            return new HighOcrOverseer();
        } else if (item == AppItemCreator.MY_DOCUMENT) {
            return new MyDocumentOverseer();
        }
        // TAKE_AND_SCAN, and the items that have no workflow of their own
        return new TakeAndScanOverseer();
    }

    public AppOverseerImpl getAppOverseer() {
        if (appOverseer == null) {
            // This never returns null: when no overseer is registered, a take-and-scan one is made
            // and kept.
            appOverseer = createOverseer(AppItemCreator.TAKE_AND_SCAN);
        }
        return appOverseer;
    }

    public AppItem getAppItem() {
        // The call goes through getAppOverseer, so it never sees a null overseer.
        return getAppOverseer().getAppItem();
    }

    public AppItem getSourceItem() {
        return sourceItem;
    }

    public void setSourceItem(AppItem sourceItem) {
        this.sourceItem = sourceItem;
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }

    public List<ImgDaoBuilder> getImgDaoBuilderList() {
        return imgDaoBuilderList;
    }

    public void addToBuilderList(ImgDaoBuilder builder) {
        imgDaoBuilderList.add(builder);
    }

    public int getImgBuilderCount() {
        return imgDaoBuilderList.size();
    }

    public ImgDaoBuilder getSingleImgDaoBuilder() {
        // With builders A, B and C this returns A and getLastImgDaoBuilder returns C; with none,
        // both return null.
        return imgDaoBuilderList.isEmpty() ? null : imgDaoBuilderList.get(0);
    }

    public ImgDaoBuilder getLastImgDaoBuilder() {
        return imgDaoBuilderList.isEmpty() ? null : imgDaoBuilderList.get(imgDaoBuilderList.size() - 1);
    }

    public void clearBuilderList() {
        imgDaoBuilderList.clear();
    }

    /**
     * Ends the builders of the workflow. What the overseer buffered from them stays, for the screen
     * that saves it (the crop screen after a single shot); overseers empty their buffer themselves.
     */
    public void clearImgDaoBuilder() {
        // Only the builder list is emptied, as with clearBuilderList; the overseer and the source
        // item stay.
        clearBuilderList();
    }
}
