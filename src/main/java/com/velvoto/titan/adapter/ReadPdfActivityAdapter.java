/*
 * Lists downloadable PDF issues, each row showing a cover, name, issue number, size, summary and
 * update time next to a read/download button. The button's text is its state: checkIsDownLoad
 * derives 下载, 继续 or 阅读 by comparing the local file <pdfId>.pdf under /TTPlus/pdf/ with the
 * expected size, and a click branches on that text. Progress arrives by broadcast to a receiver
 * registered in the constructor, which must later be released with unregister. State is shared
 * through DownloadPdfService's static current id, queue and stop flag, the static justRefreshDLB
 * and currvh, the holder the receiver updates directly.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.fenjuly.library.ArrowDownloadButton;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.service.DownloadPdfService;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.utils.LoadSoFromNetwork;
import com.velvoto.titan.utils.SPUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class ReadPdfActivityAdapter extends MyBaseAdapter {
	/**
	 * When null, tapping 下载 or 继续 while logged in starts nothing.
	 */
	private OnClickDownLoadButtonListener mOnClickDownLoadButtonListener;
    private DownloadReceiver2 mDownloadReceiver;
    /**
     * Static, so shared by every instance: the receiver sets it for a button-only refresh and
     * setData clears it.
     */
    public  static boolean justRefreshDLB = false;
    /**
     * Built on first need and reused, so repeated taps show the same dialog instead of stacking
     * new ones.
     */
    private AlertDialog loadPdfSoDialog;
    /**
     * Set in getView when a row shows DownloadPdfService.sCurrPdfId, or on a download click while
     * no download is current; the receiver changes only this row.
     */
    private ViewHolder currvh;
	/**
	 * Registration starts here and lasts until unregister is called.
	 */
	public ReadPdfActivityAdapter(Activity activity, List<TTNews> list) {
		super(activity, list);
		register();
	}
	/**
	 * Same folder that checkIsDownLoad inspects, so a file judged complete there is the one opened
	 * for reading.
	 */
	public File dir = new File(Environment.getExternalStorageDirectory() + "/TTPlus/pdf/");
	/**
	 * Keeps the given list itself rather than a copy, and clears the refresh flag so the next pass
	 * rebinds every field.
	 */
	public void setData(List<TTNews> list) {
		this.list = list;
        justRefreshDLB = false;
		notifyDataSetChanged();
	}
	
	 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final TTNews ttNews = list.get(position);
		final ViewHolder holder;
		// Taken before convertView is replaced, because after inflation it can no longer tell a
		// new row from a recycled one.
		boolean isNewRow = convertView == null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_readpdf, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        // When a broadcast asks only for a button refresh, the cover, title and text are not
        // rebound for a row that already shows this item, and only the download state below is
        // updated. setData turns this back off.
        if (!justRefreshDLB || isNewRow || holder.pdfId != ttNews.pdfId) {
            ImageLoaderUtils.getInstance().getImageLoader().displayImage(ttNews.thumbnail, holder.fengmianImg, ImageLoaderUtils.getInstance().getDio_rectangle());
            holder.pdfName.setText(ttNews.newspapertype);
            holder.pdfQiShu.setText("第" + String.valueOf(ttNews.totalnum) + "期");
            // size must be a decimal string, or Long.valueOf throws NumberFormatException; e.g.
            // "5242880" shows as "5MB".
            holder.pdfSize.setText(formetFileSize(Long.valueOf(ttNews.size)));
            holder.fengmianjieshao.setText(ttNews.summary);
            holder.updataTime.setText(ttNews.updatetime);
        }
		// Sets the label and background first; the checks below only decide which of the two
		// buttons is visible.
		checkIsDownLoad(ttNews.pdfId,holder.readButton,ttNews.size);
        if (DownloadPdfService.isInQueue(ttNews.pdfId)) {
            holder.readButton.setVisibility(View.GONE);
            holder.downLoadButton.setVisibility(View.VISIBLE);
            holder.downLoadButton.startAnimating();
        } else {
            holder.downLoadButton.setVisibility(View.GONE);
            holder.readButton.setVisibility(View.VISIBLE);
        }

        // Recording the id lets the refresh check above and the receiver tell which item this
        // recycled row now shows.
        holder.pdfId = ttNews.pdfId;
        // The row of the current download becomes currvh and is labelled 继续, so tapping after a
        // stop resumes rather than restarting.
        if (DownloadPdfService.sCurrPdfId == ttNews.pdfId) {
            currvh = holder;
            holder.readButton.setText("继续");
        } else if (DownloadPdfService.isInQueue(ttNews.pdfId)) {
            // reset comes before startAnimating so a recycled button begins from its initial state
            // for this queued item.
            holder.downLoadButton.reset();
            holder.downLoadButton.startAnimating();
            holder.downLoadButton.setVisibility(View.VISIBLE);
            holder.readButton.setVisibility(View.GONE);

        } else {
            holder.downLoadButton.setVisibility(View.GONE);
            holder.readButton.setVisibility(View.VISIBLE);
        }


        // Listeners are replaced on every bind so they capture this row's item. The arrow button
        // acts as a cancel: for the current download it raises the service's stop flag, otherwise
        // it drops matching entries from the queue, and either way the read button returns.
        holder.downLoadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DownloadPdfService.sCurrPdfId == ttNews.pdfId) {
                    DownloadPdfService.sIsStop = true;
                    holder.readButton.setText("继续");
                } else {
                    DownloadPdfService.downQueue.removeIf(bean -> bean.getId() == ttNews.pdfId);
                }
                holder.readButton.setVisibility(View.VISIBLE);
                holder.downLoadButton.setVisibility(View.GONE);
            }
        });
		holder.readButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // The label set by checkIsDownLoad, getView or the receiver is the only state this
                // click consults.
                String buttonText = holder.readButton.getText().toString().trim();
                if (buttonText.equals("下载") || buttonText.equals("继续")) {
                    // Downloads need a login; otherwise the login screen opens and nothing is
                    // queued.
                    if ( SPUtils.getInstance().isLogin()) {
                            if (mOnClickDownLoadButtonListener != null) {
                                mOnClickDownLoadButtonListener.OnClickDownLoadButton(ttNews);
                                // Only when nothing is downloading does this row become currvh, so
                                // the receiver's progress reaches it.
                                if (DownloadPdfService.sCurrPdfId == -1)
                                    currvh = holder;
                            }
                    } else {
                        activity.startActivity(new Intent(activity, RegisterOrLoginActivity.class));
                    }
                } else {
                    // 阅读 opens the file only when the PDF library is already present; e.g. pdfId
                    // 42 opens .../TTPlus/pdf/42.pdf, passed as a Uri parsed from the plain path.
                    if (LoadSoFromNetwork.hasPDFSoInPrivateFile()) {
                        File fi = new File(dir, ttNews.pdfId + ".pdf");
                        Uri uri = Uri.parse(fi.getAbsolutePath());
                        Intent intent = new Intent(activity, MuPDFActivity.class);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        intent.putExtra("horizontalscrolling", true);
                        intent.putExtra("docname", "第" + ttNews.totalnum + "期");
                        activity.startActivity(intent);
                    } else if (LoadSoFromNetwork.isLoadPdfSo == 3) {
                        ToastUtils.makeToast("高清阅读组件升级中，请待5秒后点击\"阅读\"");
                    } else if (NetworkUtils.getInstance().isWifi(activity)) {
                        LoadSoFromNetwork.loadPdfSo();
                    } else {
                        if (null == loadPdfSoDialog) {
                            loadPdfSoDialog = new AlertDialog.Builder(activity).
                                    setTitle("系统提醒")
                                    .setMessage("阅读pdf需要下载相关组件，您现在使用的是运营商网络，继续下载可能会被运营商收取流量费用!")
                                    .setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            LoadSoFromNetwork.loadPdfSo();
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    loadPdfSoDialog.dismiss();
                                }
                            }).show();
                        } else {
                            if (!loadPdfSoDialog.isShowing())
                                loadPdfSoDialog.show();
                        }

                    }
                }
			}
		});
		return convertView;
	}
	/**
	 * Does nothing when external storage is not mounted, leaving the button's text and background
	 * unchanged. Otherwise a missing file gives 下载, a length equal to size gives 阅读, and any other
	 * length gives 继续; e.g. size "1000" with a 600-byte file gives 继续.
	 */
	private void checkIsDownLoad(int pdfId, TextView readButton,String size) {
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {  
	        File dir2 = new File(Environment.getExternalStorageDirectory() + "/TTPlus/pdf/");
	        if(!dir2.exists()) {
	        	dir2.mkdirs();
	        }
	        File loaclFile = new File(dir2, pdfId+".pdf");
	        if(loaclFile.exists()) { 
	        	long localFileLength = loaclFile.length();
	        	if(localFileLength == Long.valueOf(size)) {
	        		//如果文件已下载完整，则可以打开阅读
					readButton.setText("阅读");
					readButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_button_pdf_read));

	        	} else {
	        		//如果文件不完整，则需要进行断点下载
					readButton.setText("继续");
					readButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_button_pdf_download));
	        	}
	        } else {
				readButton.setText("下载");
				readButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_button_pdf_download));
	        }
		}
	}
	
	/**
	 * Caches a row's views and the pdfId it last showed.
	 */
	class ViewHolder { 
		ImageView fengmianImg;
		TextView pdfName;
		TextView pdfQiShu;
		TextView pdfSize;
		TextView updataTime;
		TextView fengmianjieshao;
		TextView readButton;
        ArrowDownloadButton downLoadButton;
        int pdfId;
		LinearLayout ll_desc;

		public ViewHolder(View view) {
			fengmianImg = (ImageView) view.findViewById(R.id.readpdf_fengmian);
			pdfName = (TextView) view.findViewById(R.id.readpdf_name);
			pdfQiShu = (TextView) view.findViewById(R.id.readpdf_qishu);
			pdfSize = (TextView) view.findViewById(R.id.readpdf_size);
			updataTime = (TextView) view.findViewById(R.id.readpdf_updatatime);
			fengmianjieshao = (TextView) view.findViewById(R.id.readpdf_fengmianjieshao);
			readButton = (TextView) view.findViewById(R.id.download_button);
            downLoadButton = (ArrowDownloadButton) view.findViewById(R.id.arrow_download_button);
			ll_desc = (LinearLayout)view.findViewById(R.id.ll_desc);
			readButton.setClickable(true);
			// Measuring ll_desc with UNSPECIFIED specs yields its natural height before any layout
			// pass.
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			ll_desc.measure(w, h);
			int hight =ll_desc.getMeasuredHeight();
			ViewGroup.LayoutParams para = fengmianImg.getLayoutParams();
			// Dividing before multiplying truncates: a height of 190 gives 10*14 = 140, and so
			// does 199.
			para.width = ( hight/19 )*14;
			fengmianImg.setLayoutParams(para);
		}
	}
    private void register() {
        // The action is the package name joined directly to "download_pdf" with no separator;
        // senders must build the same string.
        IntentFilter filter = new IntentFilter(activity.getPackageName() + "download_pdf");
        mDownloadReceiver = new DownloadReceiver2();
        activity.registerReceiver(mDownloadReceiver, filter);
    }

    /**
     * The null check makes a second call harmless.
     */
    public void unregister() {
        if (mDownloadReceiver != null) {
            activity.unregisterReceiver(mDownloadReceiver);
            mDownloadReceiver = null;
        }
    }


    /**
     * Reads id (default -1), progress, isFinish, isStop and justNotify. justNotify triggers a full
     * notifyDataSetChanged in refresh-only mode; otherwise the update applies only when currvh
     * shows that id, and other rows are left alone.
     */
    class DownloadReceiver2 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int pdfId = intent.getIntExtra("id",-1);
                int progress = intent.getIntExtra("progress", 0);
                boolean isFinish = intent.getBooleanExtra("isFinish", false);
                boolean isStop = intent.getBooleanExtra("isStop", false);
                boolean jsutNotify = intent.getBooleanExtra("justNotify",false);

                if (jsutNotify) {
                    justRefreshDLB = true;
                    notifyDataSetChanged();
                } else if (currvh != null && currvh.pdfId == pdfId) {
                    if (currvh.downLoadButton.getVisibility() != View.VISIBLE) {
                        currvh.downLoadButton.setVisibility(View.VISIBLE);
                        currvh.downLoadButton.startAnimating();
                    }

                    currvh.downLoadButton.setProgress(progress);
                    // At progress 0 the read button stays visible next to the arrow.
                    if (progress > 0) {
                        currvh.readButton.setVisibility(View.GONE);
                    }
                    if (isStop) {

                        currvh.downLoadButton.setVisibility(View.GONE);
                        currvh.readButton.setText("继续");
                        currvh.readButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_button_pdf_download));
                        currvh.readButton.setVisibility(View.VISIBLE);
                    }
                    // Checked after isStop, so when both flags are set the row ends up labelled
                    // 阅读.
                    if (isFinish) {
                        currvh.downLoadButton.setVisibility(View.GONE);
                        currvh.readButton.setText("阅读");
                        currvh.readButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_button_pdf_read));
                        currvh.readButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
    /**
     * Divides by 1024, 1048576 or 1073741824 depending on range, and DecimalFormat "#" rounds to a
     * whole number half-even: 1536 bytes gives "2K", but 2560 gives "2K" too.
     */
    public String formetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#");
        String fileSizeString = "";
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }

	public void setOnClickDownLoadButtonListener(OnClickDownLoadButtonListener clickDownLoadButtonListener) {
		mOnClickDownLoadButtonListener = clickDownLoadButtonListener;
	}
	/**
	 * Called with the row's item when a logged-in user taps 下载 or 继续.
	 */
	public interface OnClickDownLoadButtonListener {
		public void OnClickDownLoadButton(TTNews ttNews);
	}
}
