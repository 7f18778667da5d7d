/*
 * Binds the attributes of an Ajx3Facescan view to a FaceScanner capture session. The constructor
 * keeps the screen on and waits for the first global layout to start scanning. After that, each
 * attribute that changes scan settings stores the value and calls startScan, which stops any
 * current scanner and builds a new one from the current fields. Turning autoScan off also clears
 * two directories under the external cache dir and reports a tracking event.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.bailongma.ajx3.views.Ajx3Facescan;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceScanProperty extends BaseProperty<Ajx3Facescan> implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Static, so every instance shares it. updateAttribute sets "1" for a front camera type and
     * "0" for back.
     */
    public static String cameraFacing = "1";
    public FaceScanner scanner;
    public String autoScan = "false";
    public int samplingFrequency = 3;
    /**
     * Kept within 20 to 100 by updateAttribute.
     */
    public int compressRate = 90;
    public String cameraType = "front";
    public String clippingRect = "";
    // 裁剪偏移量
    public int clipLeft = 0;
    public int clipTop = 0;
    public int clipRight = 0;
    public int clipBottom = 0;
    public String scanDir = "";
    public String deletedScanDir = "";
    public Context nativeContext;

    public FaceScanProperty(@NonNull Ajx3Facescan view, @NonNull IAjxContext context) {
        super(view, context);
        nativeContext = context.getNativeContext();
        // The native context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) nativeContext;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        scanDir = nativeContext.getExternalCacheDir().getPath() + "/scan";
        deletedScanDir = nativeContext.getExternalCacheDir().getPath() + "/del_scan";
    }

    /**
     * Recursive. It stops at the first file or subdirectory that fails to delete, leaving the
     * rest, and returns true only when the directory itself is removed.
     */
    public boolean deleteDirectory(String sPath) {
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        return dirFile.delete();
    }

    /**
     * Leftovers from an earlier clean are removed first, so the rename below has a free target. If
     * the rename fails, the scan directory stays as it is.
     */
    public void cleanScanCache() {
        deletePath(deletedScanDir);
        if (renameFile(scanDir, deletedScanDir)) {
            deletePath(deletedScanDir);
        }
    }

    public boolean deleteFile(String sPath) {
        File file = new File(sPath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Returns false for a missing path, and otherwise dispatches to file or recursive directory
     * deletion.
     */
    public boolean deletePath(String sPath) {
        File file = new File(sPath);
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return deleteFile(sPath);
        } else {
            return deleteDirectory(sPath);
        }
    }

    /**
     * Always builds a fresh scanner, so each setting change restarts capture. Clip offsets and
     * compressRate are set on the built scanner before start, since the builder does not take them
     * here.
     */
    public void startScan() {
        if (null != scanner) {
            scanner.stop();
        }
        // 创建采集类
        FaceScanner.Builder facescannerBuilder = new FaceScanner.Builder();
        facescannerBuilder.setContext(nativeContext);
        facescannerBuilder.setAjxContext(mAjxContext);
        facescannerBuilder.setNodeId(getNodeId());
        facescannerBuilder.setView(mView);
        facescannerBuilder.setCameraFacing(cameraFacing);
        facescannerBuilder.setAutoScan(autoScan);
        facescannerBuilder.setCameraType(cameraType);
        facescannerBuilder.setSamplingFrequency(samplingFrequency);
        scanner = facescannerBuilder.build();
        scanner.clipLeft = clipLeft;
        scanner.clipTop = clipTop;
        scanner.clipRight = clipRight;
        scanner.clipBottom = clipBottom;
        scanner.compressRate = compressRate;
        scanner.start();
    }

    public void stopScan() {
        if (null != scanner) {
            scanner.stop();
        }
    }

    public final boolean renameFile(String file, String toFile) {
        File toBeRenamed = new File(file);
        File newFile = new File(toFile);
        return toBeRenamed.renameTo(newFile);
    }

    public void captureSingle() {
        if (null != scanner) {
            scanner.capture("single");
        }
    }

    @Override
    public void onGlobalLayout() {
        // 防止onGlobalLayout被重复调用
        mView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // This first call starts scanning only after the view's first layout pass.
        startScan();
    }

    @Override
    public void updateAttribute(String key, Object value) {
        // "id", "sampling" and "authorizing" are accepted without any effect.
        switch (key) {
            case "id":
                String viewId = (String) value;
                break;
            case "samplingFrequency":
                if (null != value) {
                    String str = (String) value;
                    if (!TextUtils.isEmpty(str)) {
                        // 采样频率
                        samplingFrequency = Integer.parseInt(str);
                        startScan();
                    }
                }
                break;
            case "sampling":
                break;
            case "authorizing":
                break;
            case "cameraType":
                // 切换前置/后置摄像头
                cameraType = (String) value;
                // Values other than "front" or "back" are stored but leave cameraFacing unchanged.
                if ("front".equals(cameraType)) {
                    FaceScanProperty.cameraFacing = "1";
                } else if ("back".equals(cameraType)) {
                    FaceScanProperty.cameraFacing = "0";
                }
                startScan();
                break;
            case "autoScan":
                autoScan = (String) value;
                if ("false".equals(autoScan)) {
                    // 关闭自动采集时，上报采集结束,清空缓存
                    cleanScanCache();
                    Map<String, String> object = new HashMap<String, String>();
                    object.put("action", "didFinishCaptureImg");
                    object.put("orderId", "");
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("nodeID", getNodeId());
                        obj.put("cameraType", cameraType);
                        obj.put("samplingFrequency", samplingFrequency);
                        obj.put("autoScan", autoScan);
                        obj.put("captureType", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    object.put("data", String.valueOf(obj));
                    Tracker.trackEventWithMap("native", "facescan", object);
                }
                // The scanner is restarted even when autoScan was just switched off.
                startScan();
                break;
            case "clippingRect":
                // 裁剪区域
                clippingRect = (String) value;
                if ("".equals(clippingRect)) {
                    clipLeft = 0;
                    clipTop = 0;
                    clipRight = 0;
                    clipBottom = 0;
                } else {
                    // Expects four whitespace-separated tokens ending in "px", in left, top,
                    // right, bottom order. For example, "10px 20px 10px 20px" turns each number
                    // into pixels through standardUnitToPixel. Fewer tokens or a missing "px"
                    // throws.
                    String[] rect = clippingRect.split("\\s{1,}");
                    clipLeft = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(rect[0].substring(0, rect[0].indexOf("px"))));
                    clipTop = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(rect[1].substring(0, rect[1].indexOf("px"))));
                    clipRight = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(rect[2].substring(0, rect[2].indexOf("px"))));
                    clipBottom = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(rect[3].substring(0, rect[3].indexOf("px"))));
                }
                startScan();
                break;
            case "compressRate":
                // 压缩质量
                compressRate = Integer.parseInt((String) value);
                // For example, "5" becomes 20 and "150" becomes 100.
                if (compressRate < 20) {
                    compressRate = 20;
                } else if (compressRate > 100) {
                    compressRate = 100;
                }
                startScan();
                break;
            default:
                super.updateAttribute(key, value);
        }
    }
}
