/*
 * Hosts a full-screen ZXingScannerView that scans until the first decoded code. It then returns
 * the code's text as the "code" extra with RESULT_OK and finishes. The camera runs only between
 * onResume and onPause, and onCreate asks for the camera permission when it is not yet granted.
 */
package won.qrscannerforfloristcountry;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Scans one QR code with the camera and returns its text under the "code" extra.
 */
public class QrScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    /**
     * Request code passed with the camera permission request.
     */
    public final static int QR = 1;

    private ZXingScannerView scannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);
        // Once the permission is answered the screen resumes and starts the camera again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, QR);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the receiver of decoded results before the camera starts, so
        // the first decoded frame reaches handleResult.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        Intent data = new Intent();
        data.putExtra("code", result.getText());
        setResult(RESULT_OK, data);
        // Finishing right after setResult hands this one code to the caller's onActivityResult.
        finish();
    }
}
