/*
 * Shows Aktifitas entries, each with a relative time, its activity info rendered from HTML, and an
 * avatar and title chosen by mode. In mode "member_id" the row shows the program and a tap opens
 * DetailAcaraAct with a Film built from the entry. In mode "pdc" it shows the member and a tap
 * opens ProfileAct. Any other mode shows the member, and a tap does nothing.
 */
package com.garvedex.tvguide.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.dao.Aktifitas;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.fragment.AktifitasFragment;
import com.garvedex.tvguide.profile.ProfileAct;
import com.garvedex.tvguide.util.DateTimeUtils;
import com.garvedex.tvguide.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;

public class AktifitasAdapter extends BaseListAdapter<Aktifitas>{
	
	private SimpleDateFormat sdf= new SimpleDateFormat("dd MMM yyyy");
	private String mode= "";
	private ImageLoader loader= ImageLoader.getInstance();

	public AktifitasAdapter(Activity context, String mode) {
		super(context);
		this.mode= mode;
	}

	@Override
	public View getView(int position,View convertView, ViewGroup parent) {
		AktifitasFragment.AktifitasViewHolder holder;
		// Rows are recycled, with the AktifitasFragment holder stored as the view tag.
		if(convertView==null){
			convertView= mInflater.inflate(R.layout.list_item_aktifitas, null);
			holder= new AktifitasFragment.AktifitasViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder= (AktifitasFragment.AktifitasViewHolder) convertView.getTag();  
		}
		
		final Aktifitas aktifitas= mListData.get(position);
		holder.txtTime.setText(DateTimeUtils.getPassedTime(aktifitas.getDate()));
		// Tags in actInfo are rendered as styled text, not shown literally.
		holder.txtContent.setText(Html.fromHtml(aktifitas.getActInfo()));
		
		// Built on each bind and capturing this entry, so a recycled row acts on its current
		// entry.
		View.OnClickListener profileListener= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode.equals("member_id")) {
            		Intent i= new Intent(mContext, DetailAcaraAct.class);
            		Film film= new Film();
            		// Only the program fields of the entry are known here, so pdc and id both get
            		// the program id.
            		film.setPdc(aktifitas.getProgramId());
            		film.setId(aktifitas.getProgramId());
            		film.setTitle(aktifitas.getProgramTitle());
            		film.setImage(aktifitas.getProgramImage());
            		i.putExtra("film", film);
            		mContext.startActivity(i);
                }else if (mode.equals("pdc")) {
                	Intent i= new Intent(mContext, ProfileAct.class);
                	i.putExtra("member_id", aktifitas.getMemberId());
                	Logger.log(Log.INFO, "ID : "+ aktifitas.getMemberId());
                	mContext.startActivity(i);
                }
				
				
			}
		};
		
		// Avatar and title share one listener, so both act the same.
		holder.imgAvatar.setOnClickListener(profileListener);
		holder.txtTitle.setOnClickListener(profileListener);
		
        // Any mode other than "member_id" falls through to the member image and name.
        if (mode.equals("member_id")) {
        	loader.displayImage(aktifitas.getProgramImage(), holder.imgAvatar);
        	holder.txtTitle.setText(aktifitas.getProgramTitle());
        }else{
        	loader.displayImage(aktifitas.getMemberImage(), holder.imgAvatar);
        	holder.txtTitle.setText(aktifitas.getMemberName());
        }
		
		return convertView;
	}

}
