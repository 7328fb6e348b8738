/*
 * Turns local files into OkHttp multipart parts for a caller, or posts them itself and parses the
 * JSON reply. The uploadFile and uploadFiles overloads do no network I/O. They wrap each file in a
 * RequestBody, optionally after Luban compression into the getPath directory, and hand the result
 * to uploadSuccess. With compression that happens later, from Luban's listener, and a compression
 * error falls back to the original file. The upload and uploads methods send the files with
 * OkHttpUtils, adding a bearer token and an access_token value, and turn the reply into a bean
 * through parse. They report a request error or an unparseable reply through uploadFailed.
 */
package com.elritra.common.utils;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elritra.common.bean.Uploads2Bean;
import com.elritra.common.bean.UploadsBean;
import com.elritra.common.http.RequestUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FileUploadLogicUtils {

    /**
     * Created lazily by getInstance; the upload methods here are all static and do not read it.
     */
    private static FileUploadLogicUtils instance=null;

    /**
     * 初始化单例
     */
    public static FileUploadLogicUtils getInstance() {
        // The unlocked check lets later calls skip the lock; syncInit repeats it under the class
        // lock so two racing first calls still build one instance.
        if (null == instance) {
            syncInit ();
        }
        return instance;
    }

    /**
     * 单例构造方法
     */
    private static synchronized void syncInit() { // 用synchronized加锁
        // Second check: another thread may have created the instance while this one waited for the
        // lock.
        if (null == instance) {
            instance = new FileUploadLogicUtils ();
        }
    }


    /**
     * 文件上传
     *
     */
    public static void uploadFile(File uploadFile,boolean compress,UploadFileCallback callback) {
        // Luban compresses on its own schedule, so in this branch the callback runs from the
        // listener after launch(), not during this call.
        if(compress){
            Luban.with(AppConfig.Companion.getInstance().getApplication())
                    .load(uploadFile)  //传人要压缩的imgFile文件
                    .ignoreBy(100)//设置忽略压缩大小，单位为kb
                    .setTargetDir(getPath()) //设置压缩后文件存储位置
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Only parts() is kept, so the MIXED type set on the builder never
                            // reaches the caller; the result is one part named "file" carrying the
                            // compressed file as application/octet-stream.
                            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.MIXED);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                            builder.addFormDataPart("file", file.getName(), requestBody);
                            List<MultipartBody.Part> parts = builder.build().parts();
                            if(callback!=null){
                                callback.uploadSuccess(parts);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Compression failed: the untouched original is sent instead and is
                            // still reported through uploadSuccess, so the caller cannot tell the
                            // two outcomes apart.
                            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.MIXED);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), uploadFile);
                            builder.addFormDataPart("file", uploadFile.getName(), requestBody);
                            List<MultipartBody.Part> parts = builder.build().parts();
                            if(callback!=null){
                                callback.uploadSuccess(parts);
                            }
                        }
                    }).launch();
        }else {
            // Without compression the callback runs synchronously, before uploadFile returns.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), uploadFile);
            builder.addFormDataPart("file", uploadFile.getName(), requestBody);
            List<MultipartBody.Part> parts = builder.build().parts();
            LogUtils.INSTANCE.d("================",new Gson().toJson(parts));
            if(callback!=null){
                callback.uploadSuccess(parts);
            }
        }

    }

    /**
     * 文件上传
     *
     */
    public static void uploadFile(File uploadFile,boolean compress,String type,UploadFileCallback callback) {
        // Same flow as the overload above, but the part's content type comes from the type
        // argument, e.g. "video/mp4", so non-image files can be sent; a string MediaType.parse
        // cannot read yields a null type and a body without a content type.
        if(compress){
            Luban.with(AppConfig.Companion.getInstance().getApplication())
                    .load(uploadFile)  //传人要压缩的imgFile文件
                    .ignoreBy(100)//设置忽略压缩大小，单位为kb
                    .setTargetDir(getPath()) //设置压缩后文件存储位置
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.MIXED);
                            //支持音视频格式
                            RequestBody requestBody = RequestBody.create(MediaType.parse(type), file);
                            builder.addFormDataPart("file", file.getName(), requestBody);
                            List<MultipartBody.Part> parts = builder.build().parts();
                            if(callback!=null){
                                callback.uploadSuccess(parts);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.MIXED);
                            //支持音视频格式
                            RequestBody requestBody = RequestBody.create(MediaType.parse(type), uploadFile);
                            builder.addFormDataPart("file", uploadFile.getName(), requestBody);
                            List<MultipartBody.Part> parts = builder.build().parts();
                            if(callback!=null){
                                callback.uploadSuccess(parts);
                            }
                        }
                    }).launch();
        }else {
            // Uncompressed: one part named "file" with the given type, delivered before the method
            // returns.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.MIXED);
            //支持各种格式
            RequestBody requestBody = RequestBody.create(MediaType.parse(type),uploadFile);
            builder.addFormDataPart("file", uploadFile.getName(), requestBody);
            List<MultipartBody.Part> parts = builder.build().parts();
            if(callback!=null){
                callback.uploadSuccess(parts);
            }
        }

    }

    /**
     * 多文件上传
     *
     */
    public static void uploadFiles(List<File> uploadFiles,boolean compress,UploadFileCallback callback) {

        // Each file is compressed by its own Luban launch, and every listener appends to the one
        // shared parts list; the callback fires once, when the list holds as many parts as there
        // are input files.
        if(compress){
            List<MultipartBody.Part> parts=new ArrayList<>();
            // with no file nothing is compressed, so the (empty) parts are handed on here
            if(uploadFiles.isEmpty() && callback!=null){
                callback.uploadSuccess(parts);
            }
            for (int i=0;i<uploadFiles.size();i++){
                // A per-iteration copy the anonymous listener can capture, so onError can find the
                // original file for this iteration.
                int finalI = i;
                Luban.with(AppConfig.Companion.getInstance().getApplication())
                        .load(uploadFiles.get(finalI))  //传人要压缩的imgFile文件
                        .ignoreBy(100)//设置忽略压缩大小，单位为kb
                        .setTargetDir(getPath()) //设置压缩后文件存储位置
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // Compressed parts are all named "file" and typed image/jpg,
                                // whatever the input format.
                                RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
                                parts.add(part);
                                // With three files, the first two completions leave the size at 1
                                // and then 2; the third makes it 3 and triggers the single
                                // callback, with parts in the order the listeners fired.
                                if(parts.size()==uploadFiles.size()){
                                    if(callback!=null){
                                        callback.uploadSuccess(parts);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a compression error this slot is filled by the original file,
                                // so the count still reaches uploadFiles.size().
                                RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), uploadFiles.get(finalI));
                                MultipartBody.Part part = MultipartBody.Part.createFormData("file", uploadFiles.get(finalI).getName(), fileBody);
                                parts.add(part);
                                if(parts.size()==uploadFiles.size()){
                                    if(callback!=null){
                                        callback.uploadSuccess(parts);
                                    }
                                }

                            }
                        }).launch();
            }
        }else {
            // Uncompressed parts use the name "file[]" and type image/png, unlike the compressed
            // branch's "file" and image/jpg.
            List<MultipartBody.Part> parts = new ArrayList<>();
            for (File file : uploadFiles) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file[]", file.getName(), fileBody);
                parts.add(part);
            }

            // The loop adds exactly one part per file, so this holds every time and the callback
            // runs synchronously, also for an empty list.
            if(parts.size()==uploadFiles.size()){
                if(callback!=null){
                    callback.uploadSuccess(parts);
                }
            }
        }

    }

    /**
     * 多文件上传
     *
     */
    public static void uploadFiles(List<File> uploadFiles,UploadMultiFilesCallback callback) {
        // Produces a name-to-body map rather than parts; requestBodies only counts bodies, since
        // the map can end up with fewer entries than there are files.
        List<RequestBody> requestBodies=new ArrayList<>();
        Map<String,RequestBody> parts=new HashMap<>();
        for (int i=0;i<uploadFiles.size();i++){
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), uploadFiles.get(i));
            requestBodies.add(fileBody);
            // The key carries the filename inside the part name: wrapped as name="…", the key for
            // a.jpg reads name="file"; filename="a.jpg". Two files with the same name share a key,
            // so the later body replaces the earlier one.
            String key="file\"; filename=\""+uploadFiles.get(i).getName();
            parts.put(key,fileBody);
        }
        // requestBodies gets one entry per file, so this holds and the callback runs synchronously
        // even when duplicate names shrank the map.
        if(requestBodies.size()==uploadFiles.size()){
            if(callback!=null){
                callback.uploadSuccess(parts);
            }
        }
    }

    /**
     * 压缩图片的存储目录
     */
    private static String getPath() {
        // mkdirs returns false both when the directory already exists and when it cannot be made;
        // both branches return the same path, so a failed creation is not reported here.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Used by uploadFile and the list-of-parts uploadFiles, which in this class only ever call
     * uploadSuccess, handing over the finished parts.
     */
    public interface UploadFileCallback{
        void uploadSuccess(List<MultipartBody.Part> parts);
        void uploadFailed(String text);
    }

    /**
     * Receives the map built by the two-argument uploadFiles, keyed as described there.
     */
    public interface UploadMultiFilesCallback{
        void uploadSuccess(Map<String,RequestBody> parts);

        void uploadFailed(String text);
    }

    /**
     * Result channel of uploads: the parsed reply bean, or a retry message when the request fails
     * or the reply does not parse.
     */
    public interface UploadsFileCallback{
        void uploadSuccess(UploadsBean uploadBean);

        void uploadFailed(String text);
    }

    /**
     * Same contract for the single-file upload, carrying an Uploads2Bean.
     */
    public interface UploadFileCallback2{
        void uploadSuccess(Uploads2Bean uploadBean);

        void uploadFailed(String text);
    }


    /** the server's answer, or null when it is empty or not the JSON of [type] (an error page) */
    private static <T> T parse(String response, Class<T> type) {
        try {
            return new Gson().fromJson(response, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /*图片上传*/
    public static void upload(Context context,String filePath, final UploadFileCallback2 uploadFileCallback2) {
        // Both headers go on the multipart POST; the token is read from TokenUtils at call time.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-type", "application/json; charset=utf-8");
        headers.put("Authori-zation", "Bearer "+ TokenUtils.INSTANCE.getToken());
        File file = new File(filePath);
        // A missing file only raises a toast and returns; neither callback method is called and no
        // dialog is shown.
        if (!file.exists()) {
            new CustomToast(context, "文件不存在，请重新选择").show();
            return;
        }
        // The progress dialog opened here is closed in both onError and onResponse, so each
        // request outcome clears it.
        DialogUtils.showProgressingDialog(context);
        String fileName = file.getName();

        // The access_token value is derived by RequestUtils from "upload/upload", the same path
        // this request posts to.
        OkHttpUtils.post()
                .addParams("access_token", RequestUtils.INSTANCE.AccessToken("upload/upload"))
                .headers(headers)
                .addFile("file", fileName, file)
                .url("https://upload-a.example/staff/upload/upload")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtils.dismissProgressDialog();
                        LogUtils.INSTANCE.d("=====","onError:"+e);
                        // The exception is only logged; the caller receives a fixed retry message.
                        uploadFileCallback2.uploadFailed("请稍后重试");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        DialogUtils.dismissProgressDialog();
                        LogUtils.INSTANCE.d("=====","onResponse:"+response);
                        Uploads2Bean upload2Bean = parse(response, Uploads2Bean.class);
                        LogUtils.INSTANCE.d("=====","Uploads2Bean:"+upload2Bean);
                        // parse returns null for an empty or non-JSON reply, which is reported as
                        // a failure rather than passing null to uploadSuccess.
                        if (upload2Bean == null) {
                            uploadFileCallback2.uploadFailed("请稍后重试");
                            return;
                        }
                        uploadFileCallback2.uploadSuccess(upload2Bean);
                    }
                });

    }

    /*图片上传*/
    public static void uploads(Context context, List<File> files, UploadsFileCallback uploadsFileCallback) {

        // Unlike upload, this method does no existence check and shows no progress dialog.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-type", "application/json; charset=utf-8");
        headers.put("Authori-zation", "Bearer "+ TokenUtils.INSTANCE.getToken());

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // Each file gets its own field, numbered from zero: three files go up as file0, file1 and
        // file2. An empty list posts only the access_token.
        for (int i = 0; i < files.size(); i++) {
            String fileName = files.get(i).getName();
            postFormBuilder.addFile("file" + i, fileName, files.get(i));
        }
        postFormBuilder.addParams("access_token", RequestUtils.INSTANCE.AccessToken("upload/uploadmore"))
                .headers(headers)
                .url("https://upload-b.example/staff/upload/uploadmore")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.INSTANCE.d("=====","onError:"+e);
                        uploadsFileCallback.uploadFailed("请稍后重试");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.INSTANCE.d("=====","onResponse:"+response);
                        // A reply that is empty or not the bean's JSON becomes a failure, as in
                        // upload.
                        UploadsBean uploadsBean = parse(response, UploadsBean.class);
                        LogUtils.INSTANCE.d("=====","Uploads2Bean:"+uploadsBean);
                        if (uploadsBean == null) {
                            uploadsFileCallback.uploadFailed("请稍后重试");
                            return;
                        }
                        uploadsFileCallback.uploadSuccess(uploadsBean);

                    }
                });

    }

}
