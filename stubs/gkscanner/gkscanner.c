/*
 * Stand-in for libGKScanner, the closed native scanner engine that
 * com.teltedor.gkscan.GscannerHelp loads with System.loadLibrary("GKScanner").
 * Built by build/prepare.sh with gcc into <build dir>/native/libGKScanner.so.
 *
 * It does the engine's work on ARGB pixels held in C: load an image (decoded by
 * android.graphics.BitmapFactory through JNI), find the page's four corners,
 * cut out and straighten that quadrilateral, rotate and scale, filter, and
 * save (encoded by Bitmap.compress through JNI). Bitmaps are read and written
 * with Bitmap.getPixels/setPixels, as the JVM has no AndroidBitmap API.
 *
 * Handles: loadImage4Data/loadImg4Path return an image handle (1..MAX_IMG);
 * methods taking (threadHandle, recyclerCount) use recyclerCount as the image,
 * saveImg2Path, saveImg2NativeBytes, recyclerImage and rotateAndScaleTheImg take
 * the image as their first argument, as their callers pass it. Thread handles
 * only count. Codes: >= 0 success; -1 bad handle or argument, -2 image not
 * decodable / no page found, -3 out of memory, -4 Java call failed.
 * Filter modes (ScannerHelper): 1 complex (whitened background, colour kept),
 * 10 gray, 15 linear (contrast stretch), 16 black and white (adaptive
 * threshold), 17 auto (picks 1 or 16), -1 none.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

typedef struct { int w, h; jint *px; } Img;   /* 0xAARRGGBB, row-major */

#define MAX_IMG 64
static Img imgs[MAX_IMG + 1];
static int threads;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

#define A(p) (((unsigned)(p) >> 24) & 255)
#define R(p) (((p) >> 16) & 255)
#define G(p) (((p) >> 8) & 255)
#define B(p) ((p) & 255)
#define ARGB(a, r, g, b) ((jint)(((unsigned)(a) << 24) | ((r) << 16) | ((g) << 8) | (b)))
#define LUM(p) ((R(p) * 77 + G(p) * 150 + B(p) * 29) >> 8)

static int clamp255(double v) { return v < 0 ? 0 : v > 255 ? 255 : (int) (v + 0.5); }

static Img *get(int h) { return h > 0 && h <= MAX_IMG && imgs[h].px ? &imgs[h] : NULL; }

static void replace(Img *im, jint *px, int w, int h) { free(im->px); im->px = px; im->w = w; im->h = h; }

/* ---------------------------------------------------------------- Java side */

static int bitmap_to_img(JNIEnv *env, jobject bmp, Img *out) {
    jclass c = (*env)->GetObjectClass(env, bmp);
    int w = (*env)->CallIntMethod(env, bmp, (*env)->GetMethodID(env, c, "getWidth", "()I"));
    int h = (*env)->CallIntMethod(env, bmp, (*env)->GetMethodID(env, c, "getHeight", "()I"));
    if ((*env)->ExceptionCheck(env) || w <= 0 || h <= 0) { (*env)->ExceptionClear(env); return -4; }
    jintArray arr = (*env)->NewIntArray(env, w * h);
    if (!arr) { (*env)->ExceptionClear(env); return -3; }
    (*env)->CallVoidMethod(env, bmp, (*env)->GetMethodID(env, c, "getPixels", "([IIIIIII)V"), arr, 0, w, 0, 0, w, h);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); return -4; }
    out->px = malloc(sizeof(jint) * w * h);
    if (!out->px) return -3;
    (*env)->GetIntArrayRegion(env, arr, 0, w * h, out->px);
    out->w = w; out->h = h;
    (*env)->DeleteLocalRef(env, arr);
    return 0;
}

static int pixels_to_bitmap(JNIEnv *env, jobject bmp, Img *im) {
    jclass c = (*env)->GetObjectClass(env, bmp);
    jintArray arr = (*env)->NewIntArray(env, im->w * im->h);
    if (!arr) { (*env)->ExceptionClear(env); return -3; }
    (*env)->SetIntArrayRegion(env, arr, 0, im->w * im->h, im->px);
    (*env)->CallVoidMethod(env, bmp, (*env)->GetMethodID(env, c, "setPixels", "([IIIIIII)V"), arr, 0, im->w, 0, 0, im->w, im->h);
    (*env)->DeleteLocalRef(env, arr);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); return -4; }
    return 0;
}

static void recycle(JNIEnv *env, jobject bmp) {
    jclass c = (*env)->GetObjectClass(env, bmp);
    (*env)->CallVoidMethod(env, bmp, (*env)->GetMethodID(env, c, "recycle", "()V"));
    (*env)->ExceptionClear(env);
}

/* Takes a decoded Bitmap (or null) into a new image slot; returns the handle or a code. */
static int store_bitmap(JNIEnv *env, jobject bmp) {
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); return -2; }
    if (!bmp) return -2;
    Img im;
    int code = bitmap_to_img(env, bmp, &im);
    recycle(env, bmp);
    if (code < 0) return code;
    pthread_mutex_lock(&lock);
    for (int i = 1; i <= MAX_IMG; i++) {
        if (!imgs[i].px) { imgs[i] = im; pthread_mutex_unlock(&lock); return i; }
    }
    pthread_mutex_unlock(&lock);
    free(im.px);
    return -3;
}

/* Encodes the image with Bitmap.compress (JPEG at quality, PNG for a .png path) into stream. */
static int compress_to(JNIEnv *env, Img *im, int quality, int png, jobject stream) {
    jclass bc = (*env)->FindClass(env, "android/graphics/Bitmap");
    jclass cc = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
    jclass fc = (*env)->FindClass(env, "android/graphics/Bitmap$CompressFormat");
    if (!bc || !cc || !fc) { (*env)->ExceptionClear(env); return -4; }
    jobject cfg = (*env)->GetStaticObjectField(env, cc, (*env)->GetStaticFieldID(env, cc, "ARGB_8888", "Landroid/graphics/Bitmap$Config;"));
    jobject fmt = (*env)->GetStaticObjectField(env, fc, (*env)->GetStaticFieldID(env, fc, png ? "PNG" : "JPEG", "Landroid/graphics/Bitmap$CompressFormat;"));
    jintArray arr = (*env)->NewIntArray(env, im->w * im->h);
    if (!arr) { (*env)->ExceptionClear(env); return -3; }
    (*env)->SetIntArrayRegion(env, arr, 0, im->w * im->h, im->px);
    jobject bmp = (*env)->CallStaticObjectMethod(env, bc, (*env)->GetStaticMethodID(env, bc, "createBitmap",
            "([IIILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;"), arr, im->w, im->h, cfg);
    if ((*env)->ExceptionCheck(env) || !bmp) { (*env)->ExceptionClear(env); return -4; }
    if (quality < 1 || quality > 100) quality = 90;
    jboolean ok = (*env)->CallBooleanMethod(env, bmp, (*env)->GetMethodID(env, bc, "compress",
            "(Landroid/graphics/Bitmap$CompressFormat;ILjava/io/OutputStream;)Z"), fmt, quality, stream);
    recycle(env, bmp);
    if ((*env)->ExceptionCheck(env) || !ok) { (*env)->ExceptionClear(env); return -4; }
    return 0;
}

/* ---------------------------------------------------------------- pixel work */

static jint sample(const Img *im, double x, double y) {   /* bilinear, clamped to the edges */
    if (x < 0) x = 0;
    if (y < 0) y = 0;
    if (x > im->w - 1) x = im->w - 1;
    if (y > im->h - 1) y = im->h - 1;
    int x0 = (int) x, y0 = (int) y, x1 = x0 + 1 < im->w ? x0 + 1 : x0, y1 = y0 + 1 < im->h ? y0 + 1 : y0;
    double fx = x - x0, fy = y - y0;
    jint p00 = im->px[y0 * im->w + x0], p10 = im->px[y0 * im->w + x1];
    jint p01 = im->px[y1 * im->w + x0], p11 = im->px[y1 * im->w + x1];
#define MIX(C) clamp255((C(p00) * (1 - fx) + C(p10) * fx) * (1 - fy) + (C(p01) * (1 - fx) + C(p11) * fx) * fy)
    return ARGB(MIX(A), MIX(R), MIX(G), MIX(B));
#undef MIX
}

static int scale_img(Img *im, int w, int h) {
    if (w <= 0 || h <= 0) return -1;
    jint *out = malloc(sizeof(jint) * w * h);
    if (!out) return -3;
    double sx = (double) im->w / w, sy = (double) im->h / h;
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++) out[y * w + x] = sample(im, (x + 0.5) * sx - 0.5, (y + 0.5) * sy - 0.5);
    replace(im, out, w, h);
    return 0;
}

/* Rotates clockwise by a multiple of 90 degrees. */
static int rotate_img(Img *im, int degree) {
    int q = ((degree / 90) % 4 + 4) % 4;
    if (q == 0) return 0;
    int w = im->w, h = im->h, nw = q == 2 ? w : h, nh = q == 2 ? h : w;
    jint *out = malloc(sizeof(jint) * w * h);
    if (!out) return -3;
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++) {
            int nx = q == 1 ? h - 1 - y : q == 2 ? w - 1 - x : y;
            int ny = q == 1 ? x : q == 2 ? h - 1 - y : w - 1 - x;
            out[ny * nw + nx] = im->px[y * w + x];
        }
    replace(im, out, nw, nh);
    return 0;
}

static int otsu(const unsigned char *g, int n) {
    double hist[256] = {0}, sum = 0, sumB = 0, wB = 0, best = -1;
    int t = 128;
    for (int i = 0; i < n; i++) hist[g[i]]++;
    for (int i = 0; i < 256; i++) sum += i * hist[i];
    for (int i = 0; i < 256; i++) {
        wB += hist[i];
        if (wB == 0 || wB == n) continue;
        sumB += i * hist[i];
        double mB = sumB / wB, mF = (sum - sumB) / (n - wB), v = wB * (n - wB) * (mB - mF) * (mB - mF);
        if (v > best) { best = v; t = i; }
    }
    return t;
}

/*
 * Finds the page as the largest connected light region on a reduced gray copy
 * (Otsu threshold), then takes its corners as the extreme points along the two
 * diagonals: top-left, top-right, bottom-right, bottom-left.
 */
static int find_corners(const Img *im, int *pts) {
    int s = (im->w > im->h ? im->w : im->h) / 256 + 1, sw = (im->w + s - 1) / s, sh = (im->h + s - 1) / s, n = sw * sh;
    unsigned char *g = malloc(n), *mask = calloc(n, 1);
    int *stack = malloc(sizeof(int) * n), *label = calloc(n, sizeof(int));
    if (!g || !mask || !stack || !label) { free(g); free(mask); free(stack); free(label); return -3; }
    for (int y = 0; y < sh; y++)
        for (int x = 0; x < sw; x++) g[y * sw + x] = LUM(im->px[(y * s) * im->w + x * s]);
    int t = otsu(g, n), bestLabel = 0, bestSize = 0, lab = 0;
    for (int i = 0; i < n; i++) mask[i] = g[i] > t;
    for (int i = 0; i < n; i++) {
        if (!mask[i] || label[i]) continue;
        int top = 0, size = 0;
        label[i] = ++lab;
        stack[top++] = i;
        while (top) {
            int p = stack[--top], x = p % sw, y = p / sw;
            size++;
            int nb[4] = {x > 0 ? p - 1 : -1, x < sw - 1 ? p + 1 : -1, y > 0 ? p - sw : -1, y < sh - 1 ? p + sw : -1};
            for (int k = 0; k < 4; k++)
                if (nb[k] >= 0 && mask[nb[k]] && !label[nb[k]]) { label[nb[k]] = lab; stack[top++] = nb[k]; }
        }
        if (size > bestSize) { bestSize = size; bestLabel = lab; }
    }
    int code = -2;
    if (bestSize >= n / 50) {
        int ext[4] = {0, 0, 0, 0};
        long key[4] = {0, 0, 0, 0};  /* min x+y, max x-y, max x+y, min x-y */
        int first = 1;
        for (int i = 0; i < n; i++) {
            if (label[i] != bestLabel) continue;
            int x = i % sw, y = i / sw;
            long k[4] = {-(x + y), x - y, x + y, -(x - y)};
            for (int c = 0; c < 4; c++) if (first || k[c] > key[c]) { key[c] = k[c]; ext[c] = i; }
            first = 0;
        }
        for (int c = 0; c < 4; c++) {
            /* a corner cell covers s pixels: take its outer side */
            int x = ext[c] % sw * s + (c == 1 || c == 2 ? s - 1 : 0), y = ext[c] / sw * s + (c >= 2 ? s - 1 : 0);
            pts[2 * c] = x < im->w ? x : im->w - 1;
            pts[2 * c + 1] = y < im->h ? y : im->h - 1;
        }
        code = 0;
    }
    free(g); free(mask); free(stack); free(label);
    return code;
}

static double dist(double ax, double ay, double bx, double by) { return sqrt((ax - bx) * (ax - bx) + (ay - by) * (ay - by)); }

/* Maps the quadrilateral p (TL, TR, BR, BL) onto an upright rectangle (projective warp). */
static int warp(Img *im, const int *p, int rotate, int expectWidth) {
    double x0 = p[0], y0 = p[1], x1 = p[2], y1 = p[3], x2 = p[4], y2 = p[5], x3 = p[6], y3 = p[7];
    int w = (int) (fmax(dist(x0, y0, x1, y1), dist(x3, y3, x2, y2)) + 0.5);
    int h = (int) (fmax(dist(x0, y0, x3, y3), dist(x1, y1, x2, y2)) + 0.5);
    if (w < 2 || h < 2) return -1;
    if (expectWidth > 0 && (w > expectWidth || h > expectWidth)) {
        double f = (double) expectWidth / (w > h ? w : h);
        w = (int) (w * f + 0.5); h = (int) (h * f + 0.5);
        if (w < 1) w = 1;
        if (h < 1) h = 1;
    }
    double sx = x0 - x1 + x2 - x3, sy = y0 - y1 + y2 - y3, a, b, c = x0, d, e, f = y0, gg = 0, hh = 0;
    if (fabs(sx) < 1e-9 && fabs(sy) < 1e-9) {
        a = x1 - x0; b = x3 - x0; d = y1 - y0; e = y3 - y0;
    } else {
        double dx1 = x1 - x2, dx2 = x3 - x2, dy1 = y1 - y2, dy2 = y3 - y2, den = dx1 * dy2 - dx2 * dy1;
        if (fabs(den) < 1e-9) return -1;
        gg = (sx * dy2 - dx2 * sy) / den;
        hh = (dx1 * sy - sx * dy1) / den;
        a = x1 - x0 + gg * x1; b = x3 - x0 + hh * x3; d = y1 - y0 + gg * y1; e = y3 - y0 + hh * y3;
    }
    jint *out = malloc(sizeof(jint) * w * h);
    if (!out) return -3;
    for (int j = 0; j < h; j++)
        for (int i = 0; i < w; i++) {
            double u = (i + 0.5) / w, v = (j + 0.5) / h, z = gg * u + hh * v + 1;
            out[j * w + i] = sample(im, (a * u + b * v + c) / z, (d * u + e * v + f) / z);
        }
    replace(im, out, w, h);
    return rotate_img(im, rotate);
}

static int pick_mode(const Img *im) {   /* colourful pictures keep colour, plain pages go black and white */
    long chroma = 0;
    int n = im->w * im->h, step = n / 40000 + 1, cnt = 0;
    for (int i = 0; i < n; i += step, cnt++) {
        jint p = im->px[i];
        int mx = R(p) > G(p) ? R(p) : G(p), mn = R(p) < G(p) ? R(p) : G(p);
        if (B(p) > mx) mx = B(p);
        if (B(p) < mn) mn = B(p);
        chroma += mx - mn;
    }
    return chroma / cnt < 24 ? 16 : 1;
}

static int filter(Img *im, int mode) {
    int w = im->w, h = im->h, n = w * h;
    if (mode == 17) mode = pick_mode(im);
    if (mode == -1) return 0;
    if (mode == 10) {
        for (int i = 0; i < n; i++) { int l = LUM(im->px[i]); im->px[i] = ARGB(A(im->px[i]), l, l, l); }
        return 0;
    }
    if (mode == 15) {   /* stretch the luminance range between the 1st and 99th percentiles to 0..255 */
        long hist[256] = {0};
        int lo = 0, hi = 255;
        for (int i = 0; i < n; i++) hist[LUM(im->px[i])]++;
        for (long c = 0; lo < 255 && (c += hist[lo]) < n / 100; lo++) ;
        for (long c = 0; hi > 0 && (c += hist[hi]) < n / 100; hi--) ;
        if (hi <= lo) return 0;
        double k = 255.0 / (hi - lo);
        for (int i = 0; i < n; i++) {
            jint p = im->px[i];
            im->px[i] = ARGB(A(p), clamp255((R(p) - lo) * k), clamp255((G(p) - lo) * k), clamp255((B(p) - lo) * k));
        }
        return 0;
    }
    if (mode != 1 && mode != 16) return -1;
    /* background estimate: brightest luminance of each block, smoothed between block centres */
    int bs = (w > h ? w : h) / 16 + 1, bw = (w + bs - 1) / bs, bh = (h + bs - 1) / bs;
    unsigned char *bg = calloc(bw * bh, 1);
    unsigned char *lum = malloc(n);
    if (!bg || !lum) { free(bg); free(lum); return -3; }
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++) {
            int l = LUM(im->px[y * w + x]), k = (y / bs) * bw + x / bs;
            lum[y * w + x] = l;
            if (l > bg[k]) bg[k] = l;
        }
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++) {
            double fx = (x + 0.5) / bs - 0.5, fy = (y + 0.5) / bs - 0.5;
            if (fx < 0) fx = 0;
            if (fy < 0) fy = 0;
            if (fx > bw - 1) fx = bw - 1;
            if (fy > bh - 1) fy = bh - 1;
            int cx = (int) fx, cy = (int) fy, nx = cx + 1 < bw ? cx + 1 : cx, ny = cy + 1 < bh ? cy + 1 : cy;
            double ax = fx - cx, ay = fy - cy;
            double b = (bg[cy * bw + cx] * (1 - ax) + bg[cy * bw + nx] * ax) * (1 - ay) + (bg[ny * bw + cx] * (1 - ax) + bg[ny * bw + nx] * ax) * ay;
            double k = 255.0 / (b < 16 ? 16 : b);
            jint p = im->px[y * w + x];
            if (mode == 1) {
                im->px[y * w + x] = ARGB(A(p), clamp255(R(p) * k), clamp255(G(p) * k), clamp255(B(p) * k));
            } else {   /* ink is what stays clearly darker than its background */
                int v = lum[y * w + x] * k < 200 ? 0 : 255;
                im->px[y * w + x] = ARGB(A(p), v, v, v);
            }
        }
    free(bg); free(lum);
    return 0;
}

/* ---------------------------------------------------------------- JNI entry points */

#define FN(name) JNICALL Java_com_teltedor_gkscan_GscannerHelp_##name

JNIEXPORT jint FN(initGKScan)(JNIEnv *env, jclass cls, jobject context, jstring modelPath) { return 0; }

JNIEXPORT jstring FN(getVersion)(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, "GKScanner stand-in 1.0"); }

JNIEXPORT jint FN(createGKImgThread)(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    int t = ++threads;
    pthread_mutex_unlock(&lock);
    return t;
}

JNIEXPORT jint FN(destroyGKImageThread)(JNIEnv *env, jclass cls, jint thread) { return thread > 0 ? 0 : -1; }

JNIEXPORT jint FN(loadImage4Data)(JNIEnv *env, jclass cls, jbyteArray data, jint threadNotOpen) {
    if (!data) return -1;
    jclass f = (*env)->FindClass(env, "android/graphics/BitmapFactory");
    if (!f) { (*env)->ExceptionClear(env); return -4; }
    jobject bmp = (*env)->CallStaticObjectMethod(env, f, (*env)->GetStaticMethodID(env, f, "decodeByteArray",
            "([BII)Landroid/graphics/Bitmap;"), data, 0, (*env)->GetArrayLength(env, data));
    return store_bitmap(env, bmp);
}

JNIEXPORT jint FN(loadImg4Path)(JNIEnv *env, jclass cls, jstring path, jint threadNotOpen) {
    if (!path) return -1;
    jclass f = (*env)->FindClass(env, "android/graphics/BitmapFactory");
    if (!f) { (*env)->ExceptionClear(env); return -4; }
    jobject bmp = (*env)->CallStaticObjectMethod(env, f, (*env)->GetStaticMethodID(env, f, "decodeFile",
            "(Ljava/lang/String;)Landroid/graphics/Bitmap;"), path);
    return store_bitmap(env, bmp);
}

JNIEXPORT jint FN(findFromLoad)(JNIEnv *env, jclass cls, jint thread, jint img, jintArray target, jint expectWidth) {
    if (!target || (*env)->GetArrayLength(env, target) < 8) return -1;
    int pts[8], code = -1;
    pthread_mutex_lock(&lock);
    Img *im = get(img);
    if (im) code = find_corners(im, pts);
    pthread_mutex_unlock(&lock);
    if (code >= 0) (*env)->SetIntArrayRegion(env, target, 0, 8, pts);
    return code;
}

JNIEXPORT jint FN(clipTheImg)(JNIEnv *env, jclass cls, jint thread, jint img, jintArray corners, jint rotate, jint expectWidth) {
    if (!corners || (*env)->GetArrayLength(env, corners) < 8) return -1;
    int pts[8], code = -1;
    (*env)->GetIntArrayRegion(env, corners, 0, 8, pts);
    pthread_mutex_lock(&lock);
    Img *im = get(img);
    if (im) code = warp(im, pts, rotate, expectWidth);
    pthread_mutex_unlock(&lock);
    return code;
}

/* Turns the image right (leftOrRight > 0) or left (< 0) by 90 degrees, then scales it by gain (> 0). */
JNIEXPORT jint FN(rotateAndScaleTheImg)(JNIEnv *env, jclass cls, jint img, jint leftOrRight, jfloat gain) {
    int code = -1;
    pthread_mutex_lock(&lock);
    Img *im = get(img);
    if (im) {
        code = rotate_img(im, leftOrRight > 0 ? 90 : leftOrRight < 0 ? 270 : 0);
        if (code == 0 && gain > 0 && gain != 1) code = scale_img(im, (int) (im->w * gain + 0.5), (int) (im->h * gain + 0.5));
    }
    pthread_mutex_unlock(&lock);
    return code;
}

JNIEXPORT jint FN(fliter2Bitmap)(JNIEnv *env, jclass cls, jint thread, jobject bitmap, jint mode) {
    if (!bitmap) return -1;
    if (mode == -1) return 0;
    Img im;
    int code = bitmap_to_img(env, bitmap, &im);
    if (code < 0) return code;
    code = filter(&im, mode);
    if (code == 0) code = pixels_to_bitmap(env, bitmap, &im);
    free(im.px);
    return code;
}

JNIEXPORT jint FN(fliterLoadImg)(JNIEnv *env, jclass cls, jint thread, jint img, jint mode) {
    int code = -1;
    pthread_mutex_lock(&lock);
    Img *im = get(img);
    if (im) code = filter(im, mode);
    pthread_mutex_unlock(&lock);
    return code;
}

JNIEXPORT jint FN(findBetterFliterMode)(JNIEnv *env, jclass cls, jint thread, jint img) {
    int mode = -1;
    pthread_mutex_lock(&lock);
    Img *im = get(img);
    if (im) mode = pick_mode(im);
    pthread_mutex_unlock(&lock);
    return mode;
}

/* Copies the image out of the table so the Java encoder runs without the lock held. */
static int copy_of(int img, Img *out) {
    int code = -1;
    pthread_mutex_lock(&lock);
    Img *im = get(img);
    if (im) {
        out->w = im->w; out->h = im->h;
        out->px = malloc(sizeof(jint) * im->w * im->h);
        code = out->px ? 0 : -3;
        if (out->px) memcpy(out->px, im->px, sizeof(jint) * im->w * im->h);
    }
    pthread_mutex_unlock(&lock);
    return code;
}

/* hasClip: a clip already replaced the loaded image, so both forms save the image as it now is. */
JNIEXPORT jint FN(saveImg2Path)(JNIEnv *env, jclass cls, jint img, jstring path, jint quality, jboolean hasClip) {
    if (!path) return -1;
    Img im;
    int code = copy_of(img, &im);
    if (code < 0) return code;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    size_t len = strlen(p);
    int png = len > 4 && strcasecmp(p + len - 4, ".png") == 0;
    (*env)->ReleaseStringUTFChars(env, path, p);
    jclass fc = (*env)->FindClass(env, "java/io/FileOutputStream");
    jobject out = (*env)->NewObject(env, fc, (*env)->GetMethodID(env, fc, "<init>", "(Ljava/lang/String;)V"), path);
    if ((*env)->ExceptionCheck(env) || !out) { (*env)->ExceptionClear(env); free(im.px); return -4; }
    code = compress_to(env, &im, quality, png, out);
    (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, fc, "close", "()V"));
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); code = -4; }
    free(im.px);
    return code;
}

JNIEXPORT jbyteArray FN(saveImg2NativeBytes)(JNIEnv *env, jclass cls, jint img, jint quality, jboolean hasClip) {
    Img im;
    if (copy_of(img, &im) < 0) return NULL;
    jclass bc = (*env)->FindClass(env, "java/io/ByteArrayOutputStream");
    jobject out = (*env)->NewObject(env, bc, (*env)->GetMethodID(env, bc, "<init>", "()V"));
    int code = out ? compress_to(env, &im, quality, 0, out) : -4;
    free(im.px);
    if (code < 0) return NULL;
    return (jbyteArray) (*env)->CallObjectMethod(env, out, (*env)->GetMethodID(env, bc, "toByteArray", "()[B"));
}

JNIEXPORT jint FN(recyclerImage)(JNIEnv *env, jclass cls, jint img) {
    int code = -1;
    pthread_mutex_lock(&lock);
    Img *im = get(img);
    if (im) { free(im->px); im->px = NULL; code = 0; }
    pthread_mutex_unlock(&lock);
    return code;
}
