/*
 * Shows a full-screen native ad built from a ContentAdsBean passed in the launching Intent,
 * filling the media image, icon, title, body and the host app's name and icon. onCreate reads the
 * extras, finishes when the Intent or bean is missing, wires the click handlers and stamps
 * createTime, which onBackPressed checks. loadImage first tries a DiskCache file named after the
 * path's hashCode and honours an optional expiry header. On a miss it fetches the image with
 * Picasso, writes the bitmap back as PNG and evicts the oldest files while DiskCache's count or
 * size limit is exceeded. DiskCache's fileCount, sizeBytes and lastModified are updated here by
 * hand at every step.
 */
package com.mirarex.vpn.ads.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirarex.vpn.ads.R;
import com.mirarex.vpn.ads.config.ContentAdsBean;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import app.ads.cache.AdCacheManager;
import app.ads.config.NavLabels;

import hd.DiskCache;

import util.AppContext;
import util.ToastUtils;
import utils.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Map;
import java.util.Set;

public class ContentIntAd extends AppCompatActivity
    implements View.OnClickListener {

  public static final int DEFAULT_VALUE = 0;

  public ImageView mediaView;
  public ImageView iconView;
  public TextView titleView;
  public TextView bodyView;
  /**
   * Read from "content_app_status_key" with a default of 0; only the value 0 makes the close
   * button visible.
   */
  public int appStatus;
  public ContentAdsBean adBean;
  /**
   * Set at the end of onCreate, including after a caught exception; it stays 0 until then.
   */
  public long createTime;

  @Override
  public final void onBackPressed() {
    // Back does nothing until TimeUtils.elapsedSeconds(1, createTime) passes 300. After that it
    // closes the screen.
    if (TimeUtils.elapsedSeconds(1, createTime) > 300L) finish();
  }

  @Override
  public void onClick(View v) {
    // The close button finishes the screen; any other clicked view, which here is the ad
    // container, passes the application context and adBean.clickTarget to f.r.
    if (v.getId() == R.id.ad_native_close) {
      finish();
    } else {
      com.bumptech.glide.f.r(AppContext.get(), adBean.clickTarget);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ad_self_content_native_layout);
    Intent intent = getIntent();
    if (intent == null) {
      finish();
      return;
    }
    appStatus = intent.getIntExtra("content_app_status_key", 0);
    adBean = intent.getParcelableExtra("content_ads_key");
    if (adBean == null) {
      finish();
      return;
    }
    intent.getBooleanExtra("content_go_home", false);
    try {
      View closeView = findViewById(R.id.ad_native_close);
      closeView.setOnClickListener(this);
      // For any other status the close view keeps whatever visibility the layout gives it.
      if (appStatus == 0) {
        closeView.setVisibility(View.VISIBLE);
      }
      // Settings come from the "start" placement config; a blank maskColor is replaced with the
      // default and written back into that shared config object.
      NavLabels adConfig = AdCacheManager.getInstance().findPlaceConfig("start");
      if (adConfig != null) {
        // The close view's background must be a GradientDrawable; a ClassCastException, or a bad
        // colour string from Color.parseColor, lands in the catch below and closes the screen.
        GradientDrawable maskView = (GradientDrawable) closeView.getBackground();
        if (TextUtils.isEmpty(adConfig.maskColor)) {
          adConfig.maskColor = "#5c000000";
        }
        int color = Color.parseColor(adConfig.maskColor);
        maskView.setColor(color);
      }
      mediaView = (ImageView) findViewById(R.id.ad_native_media_view);
      iconView = (ImageView) findViewById(R.id.ad_native_icon);

      // A null path fails in loadImage at path.hashCode(), and on a cache miss a blank path throws
      // IllegalArgumentException; both are caught below and finish the activity.
      loadImage(adBean.imageUrl, mediaView);
      loadImage(adBean.iconUrl, iconView);

      titleView = (TextView) findViewById(R.id.ad_native_title);
      bodyView = (TextView) findViewById(R.id.ad_native_body);

      titleView.setText(adBean.title);
      bodyView.setText(adBean.body);

      RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.ad_native_layout);
      adContainer.setOnClickListener(this);

      TextView appNameView = (TextView) findViewById(R.id.ad_native_app_name);
      appNameView.setText(ToastUtils.getAppName());
      ImageView appIconView = (ImageView) findViewById(R.id.ad_native_app_icon);
      appIconView.setImageDrawable(ToastUtils.getAppIcon());
    } catch (Exception e) {
      e.printStackTrace();
      finish();
    }
    createTime = System.currentTimeMillis();
  }

  @Override
  public final void onDestroy() {
    AdCacheManager.getInstance();
    super.onDestroy();
  }

  public final void loadImage(final String path, final ImageView view) {
    DiskCache.CacheManager cacheManager = DiskCache.getInstance().stats;
    // The cache key is path.hashCode(), so two URLs with the same hash share one file.
    File imageFile = new File(cacheManager.cacheDir, String.valueOf(path.hashCode()));
    if (!imageFile.exists()) {
      imageFile = null;
    }
    byte[] content = null;
    if (imageFile != null) {
      FileChannel channel = null;
      try {
        channel = new RandomAccessFile(imageFile, "r").getChannel();
        // The size is cast to int, so the whole file is read into a single array.
        int size = (int) channel.size();
        ByteBuffer buffer = channel
            .map(FileChannel.MapMode.READ_ONLY, 0, size).load();
        content = new byte[size];
        buffer.get(content, 0, size);
      } catch (IOException e) {
        e.printStackTrace();
        content = null;
      } finally {
        if (channel != null) {
          try {
            channel.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
      // Cached entries may start with an expiry timestamp in seconds
      long expireTime = -1L;
      if (DiskCache.CacheUtils.hasExpiryHeader(content)) {
        // The bytes in that slice are parsed as epoch seconds and multiplied by 1000 to compare
        // with currentTimeMillis; a parse failure leaves -1.
        byte[] expireTimeBs = DiskCache.CacheUtils.sliceBytes(2, 12, content);
        try {
          expireTime = Long.parseLong(new String(expireTimeBs)) * 1000L;
        } catch (NumberFormatException ignore) {
        }
      }
      // An expireTime of -1 means there is no header or it could not be read, and the entry never
      // expires.
      boolean expired = expireTime != -1 && System.currentTimeMillis() > expireTime;
      // A fresh hit gets its file time and lastModified entry bumped, so the eviction below treats
      // it as recently used. Any header is then cut off by keeping only bytes from offset 14 on.
      if (!expired) {
        Long now = System.currentTimeMillis();
        imageFile.setLastModified(now);
        cacheManager.lastModified.put(imageFile, now);
        if (DiskCache.CacheUtils.hasExpiryHeader(content)) {
          content = DiskCache.CacheUtils.sliceBytes(14, content.length, content);
        }
      } else {
        // The counters and map entry are lowered only when the delete succeeds, so they follow
        // what is actually on disk.
        File expireFile = new File(cacheManager.cacheDir, String.valueOf(path.hashCode()));
        if (!expireFile.exists()) {
          expireFile = null;
        }
        if (expireFile != null) {
          long length = expireFile.length();
          if (expireFile.delete()) {
            cacheManager.sizeBytes.addAndGet(-length);
            cacheManager.fileCount.addAndGet(-1);
            cacheManager.lastModified.remove(expireFile);
          }
        }
        // A null content makes the code below fall through to a network load.
        content = null;
      }
    }
    Bitmap cacheBitmap = null;
    // If decoding fails the result is null, which also triggers the Picasso path.
    if (content != null && content.length > 0) {
      cacheBitmap = BitmapFactory.decodeByteArray(content, 0, content.length);
    }
    if (cacheBitmap != null) {
      view.setImageBitmap(cacheBitmap);
    } else {
      // Picasso.get() creates the shared Picasso on first use; it throws if PicassoProvider has
      // no context yet.
      Picasso picasso = Picasso.get();
      if (path.trim().length() == 0) {
        throw new IllegalArgumentException("Path must not be empty.");
      }
      // The callback runs after Picasso has put the image into the view, so the bitmap is read
      // back from the view rather than from the response.
      picasso.load(Uri.parse(path))
          .into(view,
              new Callback() {
                @Override
                public void onError(Exception e) {
                  e.printStackTrace();
                }

                @Override
                public void onSuccess() {
                  // This cast assumes Picasso set a BitmapDrawable on the view.
                  Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
                  DiskCache diskCache = DiskCache.getInstance();
                  byte[] v;
                  if (bitmap == null) {
                    v = null;
                  } else {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The image is re-encoded as PNG, which ignores the quality value. No expiry
                    // header is written, so a later read treats the entry as never expiring.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    v = stream.toByteArray();
                  }
                  if (v != null && v.length > 0) {
                    DiskCache.CacheManager manager = diskCache.stats;
                    File file = new File(manager.cacheDir, String.valueOf(path.hashCode()));
                    // The old file's count and size are removed first, so rewriting it does not
                    // count it twice.
                    if (file.exists()) {
                      manager.fileCount.addAndGet(-1);
                      manager.sizeBytes.addAndGet(-file.length());
                    }
                    FileChannel channel = null;
                    try {
                      // Passing false truncates any existing file instead of appending to it.
                      channel = new FileOutputStream(file, false).getChannel();
                      channel.write(ByteBuffer.wrap(v));
                      channel.force(true);
                    } catch (IOException e) {
                      e.printStackTrace();
                    } finally {
                      if (channel != null) {
                        try {
                          channel.close();
                        } catch (IOException e) {
                          e.printStackTrace();
                        }
                      }
                    }
                    Long now = System.currentTimeMillis();
                    file.setLastModified(now);
                    manager.lastModified.put(file, now);
                    manager.fileCount.addAndGet(1);
                    // The size is measured after the write, so it is the real length on disk.
                    manager.sizeBytes.addAndGet(file.length());
                    // Evict the least recently used files until within the limits
                    while (manager.fileCount.get() > manager.countLimit
                        || manager.sizeBytes.get() > manager.sizeLimit) {
                      long removed;
                      if (!manager.lastModified.isEmpty()) {
                        Long oldestTime = Long.MAX_VALUE;
                        Set<Map.Entry<File, Long>> entries = manager.lastModified.entrySet();
                        File oldestFile;
                        // The map is locked only while the oldest entry is found; the delete and
                        // the map removal happen after the lock is released.
                        synchronized (manager.lastModified) {
                          oldestFile = null;
                          for (Map.Entry<File, Long> entry : entries) {
                            Long value = entry.getValue();
                            if (value < oldestTime) {
                              oldestFile = entry.getKey();
                              oldestTime = value;
                            }
                          }
                        }
                        if (oldestFile != null) {
                          removed = oldestFile.length();
                          // If the delete fails, the entry stays in the map and removed is 0, so
                          // sizeBytes is unchanged but fileCount still drops by one.
                          if (oldestFile.delete()) {
                            manager.lastModified.remove(oldestFile);
                          } else {
                            removed = 0L;
                          }
                        } else {
                          removed = 0L;
                        }
                      } else {
                        removed = 0L;
                      }
                      manager.sizeBytes.addAndGet(-removed);
                      manager.fileCount.addAndGet(-1);
                    }
                  }
                }
              });
    }
  }
}
