/*
 * Proves the scanner returns a decoded code end to end. The camera permission is granted and one
 * back camera is registered in Robolectric, then the test waits for the library to open the
 * camera. It builds an NV21 preview frame with a QR code drawn inside the scanner's framing
 * rectangle and feeds it to the camera's preview callback. Finally it checks that the activity
 * finishes with RESULT_OK and the code. Reflection reaches the library's private camera fields,
 * which the view exposes through no getter.
 */
package won.qrscannerforfloristcountry;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.Arrays;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraPreview;
import me.dm7.barcodescanner.core.CameraWrapper;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QrScannerActivityTest {

    private static Object field(Object target, String name) throws Exception {
        // Looks the field up on BarcodeScannerView, where it is declared; getDeclaredField on the
        // ZXingScannerView subclass would not find inherited fields.
        Field f = BarcodeScannerView.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    @Test
    public void returnsTheCodeOfAScannedQrFrame() throws Exception {
        // Granting before the activity starts skips the permission request in onCreate.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Without a registered camera info the library finds no camera to open.
        ShadowCamera.addCameraInfo(0, back);
        QrScannerActivity activity = Robolectric.buildActivity(QrScannerActivity.class).setup().get();
        // setContentView made the scanner view the only child of the content frame.
        ZXingScannerView view = (ZXingScannerView)
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // The camera opens on the library's own thread and is handed to the main looper.
        CameraWrapper wrapper = null;
        // Polls up to 100 times, 50 ms apart (about five seconds), idling the main looper each
        // round so the hand-over can run.
        for (int i = 0; i < 100 && wrapper == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            wrapper = (CameraWrapper) field(view, "mCameraWrapper");
            if (wrapper == null) Thread.sleep(50);
        }
        assertNotNull(wrapper);
        ((CameraPreview) field(view, "mPreview")).showCameraPreview();

        Camera.Size size = wrapper.mCamera.getParameters().getPreviewSize();
        // The library decodes only the framing rectangle of the preview, so the code must be drawn
        // there, in preview coordinates.
        Rect rect = view.getFramingRectInPreview(size.width, size.height);
        // QR codes are square, so the side is the largest square that fits the rectangle.
        int side = Math.min(rect.width(), rect.height());
        BitMatrix qr = new QRCodeWriter().encode("4711", BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a luminance plane of width times height bytes followed by half as many chroma
        // bytes. For a 640 by 480 preview that is 307200 plus 153600, 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Luminance 255 everywhere makes a white frame, and only the luminance plane is drawn on.
        Arrays.fill(nv21, (byte) 255);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Dark modules become 0 at row rect.top + y and column rect.left + x. With width
                // 640, left 100 and top 50, module (0, 0) lands at 50 * 640 + 100 = 32100.
                if (qr.get(x, y)) nv21[(rect.top + y) * size.width + rect.left + x] = 0;
            }
        }
        // Hands the frame to the callback the library registered in showCameraPreview. The decoded
        // result is then awaited by running the main looper below.
        shadowOf(wrapper.mCamera).invokePreviewCallback(nv21);
        // Up to 100 rounds of 20 ms, stopping as soon as handleResult has called finish.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("4711", shadowOf(activity).getResultIntent().getStringExtra("code"));
    }
}
