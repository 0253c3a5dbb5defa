/*
 * Shows a single image from a URL and lets a long press save it to local storage. onCreate reads
 * the URL, onCreateView creates the image view and loading dialog, and onActivityCreated starts
 * the Glide load, which needs both of them. A save runs FileUtils.saveImage on a new thread. The
 * string it returns is turned into a message code, and messageHandler handles that code on the
 * thread it was created on, showing a toast and, on success, asking the media scanner to index the
 * file.
 */
package com.dallafen.rentcar.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.FileUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.LoadingDialog;

/**
 * 图片详细界面
 */
public class ImageDetailFragment extends Fragment {

    /**
     * Read from the arguments in onCreate; null when no arguments were set.
     */
    private String url;
    private ImageView imageView;
    private LoadingDialog loadingDialog;
    /**
     * Written by the save thread and read in handleMessage, which relies on the message being sent
     * only after the assignment.
     */
    private String savedPath = "";

    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after onCreateView, so loadingDialog and imageView already exist when the dialog is
     * shown and the load starts.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadingDialog.show();
        // The jzt drawable is shown while loading, and the image is center-cropped to fill the
        // view.
        Glide.with(this).load(url).apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                    dataSource, boolean isFirstResource) {
                loadingDialog.dismiss();
                // Returning false lets Glide go on to place the resource into imageView itself;
                // the listener only closes the dialog.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                             boolean isFirstResource) {
                // On failure the toast appears and the dialog closes, and the view keeps the
                // placeholder.
                ToastUtils.show(getActivity(), "加载图片异常");
                loadingDialog.dismiss();
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog has one item, so "which" is 0 when it is chosen.
                new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle).setItems(new
                        String[]{"保存图片到本地"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The file name is the text after the last "/":
                                        // "…/cars/a1.jpg" gives "a1.jpg", and a URL with no "/"
                                        // gives lastIndexOf -1 + 1 = 0, so the whole URL is used.
                                        savedPath = FileUtils.saveImage(url, url.substring(url
                                                .lastIndexOf("/") + 1), getActivity());
                                        // Two fixed result strings mean "already exists" (code 2)
                                        // and "failed" (code 1); any other value is taken as the
                                        // saved file's path (code 0).
                                        switch (savedPath) {
                                            case "已存在":
                                                messageHandler.sendEmptyMessage(2);
                                                break;
                                            case "失败":
                                                messageHandler.sendEmptyMessage(1);
                                                break;
                                            default:
                                                messageHandler.sendEmptyMessage(0);
                                                break;
                                        }
                                    }
                                }).start();
                            default:
                                break;
                        }
                    }
                }).create().show();
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });
        // Created here rather than in onCreate; onActivityCreated depends on it being set by this
        // point.
        loadingDialog = new LoadingDialog(getActivity());
        return view;
    }

    //处理图片保存消息
    private Handler messageHandler = new Handler() {


        // Maps the save thread's codes to user feedback. 0 means saved, 1 failed, 2 already
        // present.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The fragment may have been detached while the save was running; in that case there
            // is no context for a toast, so the result is dropped.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                            .parse("file://" + savedPath)));
                    Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(getActivity(), "本地已存在", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

}
