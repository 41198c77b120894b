package com.ixrator.cloudmentor;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for the city spinner. It records the chosen city and refills the county spinner from
 * that city's row in the chosen province's table.
 */
final class CountySelectListener implements AdapterView.OnItemSelectedListener {
	final ProvinceSelectedListener holder;
	
	CountySelectListener(ProvinceSelectedListener holder) {
		this.holder = holder;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// This reads citySpinner directly instead of the callback's position, so selectedValue and
		// homeCity always match that spinner's current selection.
		holder.activity.selectedValue = holder.activity.citySpinner
				.getSelectedItemPosition();

		// homeCity holds the city's display text, not its index.
		holder.activity.homeCity = holder.activity.citySpinner
				.getSelectedItem().toString();

		Log.v("test", "city: "
				+ holder.activity.citySpinner.getSelectedItem().toString()
				+ holder.activity.selectedValue.toString());
		holder.activity.countySpinner.setPrompt("请选择县区");// 县区
		// selectedIndex is the chosen province; fill the counties of the chosen city
		switch (holder.activity.selectedIndex) {
		// The case numbers must follow the province spinner's order. Each table is indexed by city
		// position, so it needs one row per city shown for that province, or the lookup throws.
		case 0:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.beijingCityItems[holder.activity.selectedValue]);
			break;
		case 1:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.tianjinCityItems[holder.activity.selectedValue]);
			break;
		case 2:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.hebeiCityItems[holder.activity.selectedValue]);
			break;
		case 3:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.shanxiCityItems[holder.activity.selectedValue]);
			break;
		case 4:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.neimengguCityItems[holder.activity.selectedValue]);
			break;
		case 5:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.liaoningCityItems[holder.activity.selectedValue]);
			break;
		case 6:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.jilinCityItems[holder.activity.selectedValue]);
			break;
		case 7:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.heilongjiangCityItems[holder.activity.selectedValue]);
			break;
		case 8:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.shanghaiCityItems[holder.activity.selectedValue]);
			break;
		case 9:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.jiangsuCityItems[holder.activity.selectedValue]);
			break;
		case 10:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.zhejiangCityItems[holder.activity.selectedValue]);
			break;
		case 11:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.anhuiCityItems[holder.activity.selectedValue]);
			break;
		case 12:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.fujianCityItems[holder.activity.selectedValue]);
			break;
		case 13:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.jiangxiCityItems[holder.activity.selectedValue]);
			break;
		case 14:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.shandongCityItems[holder.activity.selectedValue]);
			break;
		case 15:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.henanCityItems[holder.activity.selectedValue]);
			break;
		case 16:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.hubeiCityItems[holder.activity.selectedValue]);
			break;
		case 17:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.hunanCityItems[holder.activity.selectedValue]);
			break;
		case 18:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.guangdongCityItems[holder.activity.selectedValue]);
			break;
		case 19:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.guangxiCityItems[holder.activity.selectedValue]);
			break;
		case 20:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.hainanCityItems[holder.activity.selectedValue]);
			break;
		case 21:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.chongqingCityItems[holder.activity.selectedValue]);
			break;
		case 22:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.sichuanCityItems[holder.activity.selectedValue]);
			break;
		case 23:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.guizhouCityItems[holder.activity.selectedValue]);
			break;
		case 24:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.yunnanCityItems[holder.activity.selectedValue]);
			break;
		case 25:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.tibetCityItems[holder.activity.selectedValue]);
			break;
		case 26:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.shaanxiCityItems[holder.activity.selectedValue]);
			break;
		case 27:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.gansuCityItems[holder.activity.selectedValue]);
			break;
		case 28:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.qinghaiCityItems[holder.activity.selectedValue]);
			break;
		case 29:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.ningxiaCityItems[holder.activity.selectedValue]);
			break;
		case 30:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.xinjiangCityItems[holder.activity.selectedValue]);
			break;
		case 31:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.hongkongCityItems[holder.activity.selectedValue]);
			break;
		case 32:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.macauCityItems[holder.activity.selectedValue]);
			break;
		case 33:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.taiwanCityItems[holder.activity.selectedValue]);
			break;
		// An index outside 0 to 33 leaves the county spinner's old items in place.
		default:
			break;
		}

		// A fresh listener is attached on every city change and replaces the earlier one. County
		// picks then always update homeCounty through the current chain.
		holder.activity.countySpinner
				.setOnItemSelectedListener(new SpinnerNameListener(this));
	}

	/**
	 * Nothing is cleared here, so homeCity and homeCounty keep their last values.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
