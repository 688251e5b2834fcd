/*
 * Makes sure every image for one chapter is in the app's internal storage before that chapter
 * opens, fetching the missing ones over HTTP and caching them as PNG files. The constructor picks
 * the chapter's list of file names and a server folder that matches the screen density. The
 * background loop tries each name in storage first and downloads it only if that fails, calling
 * publishProgress after every name. The UI callbacks read the shared fields progress and isExist
 * to move the dialog and then decide between opening ChapterActivity and showing a toast.
 */
package raltabex.tunt.kienthucvatly;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadImage extends AsyncTask<Void, Void, Void> {

    ProgressDialog mProgressDialog;
    int progress;
    Context context;
    Bitmap bitmap = null;
    String folder_name = "", url_path = "";
    /**
     * Holds the chapter passed to the constructor even when that number has no list of its own,
     * and it is what gets sent to ChapterActivity.
     */
    int chuong = 2;
    String[] imgNameURLs = null;
    /**
     * Starts true and is set false when any image can be neither decoded from storage nor
     * downloaded; nothing sets it back to true.
     */
    boolean isExist = true;

    public DownloadImage(Context context, int chapter) {
        this.context = context;
        this.chuong = chapter;
        this.progress = 0;
        this.isExist = true;

        // The density bucket names the server folder, so a device with density 2.625 reads from
        // the "xhdpi" folder.
        folder_name = getDensityName(context);
        url_path = "http://www.download-host.example/KTVL/" + folder_name + "/";

        // Chapters 2 through 10 have their own lists; any other number falls back to the chapter 2
        // list.
        switch (chuong) {
            case 2:
                imgNameURLs = ConstantDefinition.imgNameURLs_Chuong2;
                break;
            case 3:
                imgNameURLs = ConstantDefinition.imgNameURLs_Chuong3;
                break;
            case 4:
                imgNameURLs = ConstantDefinition.imgNameURLs_Chuong4;
                break;
            case 5:
                imgNameURLs = ConstantDefinition.imgNameURLs_Chuong5;
                break;
            case 6:
                imgNameURLs = ConstantDefinition.imgNameURLs_Chuong6;
                break;
            case 7:
                imgNameURLs = ConstantDefinition.imgNameURLs_Chuong7;
                break;
            case 8:
                imgNameURLs = ConstantDefinition.imgNameURLs_Chuong8;
                break;
            case 9:
                imgNameURLs = ConstantDefinition.imgNameURLs_Chuong9;
                break;
            case 10:
                imgNameURLs = ConstantDefinition.imgNameURLs_Chuong10;
                break;
            default:
                imgNameURLs = ConstantDefinition.imgNameURLs_Chuong2;
                break;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setTitle("Chuẩn bị");
        mProgressDialog.setMessage("Đang tải dữ liệu...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setProgress(0);
        // The maximum is the number of file names, so each finished name moves the bar one step.
        mProgressDialog.setMax(imgNameURLs.length);
        mProgressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        progress = 0;
        // publishProgress is called with no values because onProgressUpdate reads the progress
        // field directly.
        publishProgress();

        for (int i = 0; i < imgNameURLs.length; i++) {
            String strFileName = imgNameURLs[i];
            Bitmap item = getImageFromInternalStorage(strFileName);
            if (item == null) {
                // A download is tried only when decoding from storage returns null, which happens
                // when the file is missing or can't be decoded.
                item = loadImageFromURL(url_path + strFileName, strFileName);
                if (item == null) isExist = false;
            }

            // Counts every name that was handled, whether it succeeded or failed, so the bar
            // reaches its maximum in both cases.
            progress++;
            publishProgress();
            // The bitmap only proves that the image is available, so its pixel memory is released
            // at once instead of holding every image of the chapter.
            if (item != null) item.recycle();
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        mProgressDialog.setProgress(progress);
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void e) {
        super.onPostExecute(e);
        mProgressDialog.dismiss();
        if (isExist) {
            // onPostExecute runs on the main thread, so this Handler posts back to it and the
            // chapter opens 1000 ms after the dialog closes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // This method will be executed once the timer is over
                    Intent intent = new Intent(context, ChapterActivity.class);
                    intent.putExtra("Chapter", chuong);
                    context.startActivity(intent);

                    System.gc();
                }
            }, 1000);
        } else {
            Toast.makeText(context, "Tải dữ liệu thất bại, vui lòng thử lại!", Toast.LENGTH_SHORT).show();
            System.gc();
        }
    }

    /**
     * Returns the decoded bitmap, or null if the connection or the decoding fails, because every
     * exception is swallowed. The bitmap is returned even when saving it fails; a null bitmap
     * makes the save return false.
     */
    public Bitmap loadImageFromURL(String url, String strFileName) {
        Bitmap bitmap = null;
        try {
            // Mở đường link tới file trên server.
            URL myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            // Cho phép input, thực hiện việc download.
            conn.setDoInput(true);
            // Tiến hành kết nối.
            conn.connect();
            // Lấy dữ liệu được trả về thông qua InputStream.
            InputStream is = conn.getInputStream();
            // Sau đó sử dụng BitmapFactory để khởi tạo bitmap từ InputStream.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();

            // Lưu ảnh vào bộ nhớ trong của thiết bị.
            saveImageToInternalStorage(bitmap, strFileName);
        } catch (Exception e) {
        }

        return bitmap;
    }

    /**
     * Reads from getFilesDir, the same directory that openFileOutput writes to, so downloaded
     * images are found on later runs. It returns null when the file is absent.
     */
    public Bitmap getImageFromInternalStorage(String strFileName) {
        //Lấy đường dẫn của bộ nhớ trong.
        String path = context.getFilesDir().getAbsolutePath() + "/" + strFileName;
        Bitmap b = null;
        try {
            System.gc();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // RGB_565 uses two bytes per pixel instead of four, and a sample size of 1 keeps full
            // resolution.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;
            options.inSampleSize = 1;

            b = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {

        }

        return b;
    }

    /**
     * Returns true once the PNG is written; MODE_PRIVATE replaces any existing file of the same
     * name. Any exception, including a null image, gives false.
     */
    public boolean saveImageToInternalStorage(Bitmap image, String strFileName) {
        // Sử dụng FileOutputStream để output data.
        try (FileOutputStream fos = context.openFileOutput(strFileName, Context.MODE_PRIVATE)) {
            // Nén ảnh và ghi dữ liệu ảnh vào hệ thống tập tin.
            image.compress(Bitmap.CompressFormat.PNG, 100, fos);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Maps the display density factor to a bucket name from the top down, for example 1.5 gives
     * "hdpi" and 0.75 gives "ldpi".
     */
    private static String getDensityName(Context context) {
        double density = context.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            return "xxxhdpi";
        }
        if (density >= 3.0) {
            return "xxhdpi";
        }
        if (density >= 2.0) {
            return "xhdpi";
        }
        if (density >= 1.5) {
            return "hdpi";
        }
        if (density >= 1.0) {
            return "mdpi";
        }
        return "ldpi";
    }
}
