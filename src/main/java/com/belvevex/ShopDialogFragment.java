/*
 * Shows a dialog without a title that lists the strings from R.array.shop_dialog_array. A tapped
 * row is reported to the target fragment by calling its onActivityResult with the target request
 * code, passing the row position as the result code. The dialog then dismisses itself, and tapping
 * the first row also shows a toast.
 */
package com.belvevex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

public class ShopDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {
	
	String []listitems;
	ListView mylist;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			  Bundle savedInstanceState){
		 
		  View v=inflater.inflate(R.layout.fragment_shop_dialog, null,false);
		  mylist=v.findViewById(R.id.list);
		  // A window feature must be requested before content is added, so it is set here before
		  // the view is returned.
		  getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		  return v;
	}
	 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	  super.onActivityCreated(savedInstanceState);

	  // The adapter is attached here, after onCreateView has assigned mylist.
	  listitems=getResources().getStringArray(R.array.shop_dialog_array);
	  ArrayAdapter<String> adapter=new ArrayAdapter<String>(getActivity(),  
	           android.R.layout.simple_list_item_1,  
	           listitems);
	  mylist.setAdapter(adapter);
	  mylist.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A target fragment must be set before showing this dialog. The row position becomes the
		// result code, so tapping the third row sends 2.
		getTargetFragment().onActivityResult(getTargetRequestCode(), position
				, getActivity().getIntent());
		this.dismiss();
		if(position == 0)
			Toast.makeText(getActivity(), getResources().getString(R.string.shop_dialog_bought_toast), Toast.LENGTH_SHORT).show();
	}

}
