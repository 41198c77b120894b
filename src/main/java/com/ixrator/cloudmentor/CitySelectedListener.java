/*
 * Middle link of the province, city and county spinner chain. The province listener creates this
 * for the city spinner. Each city pick stores the city's index and text on the activity, refills
 * the county spinner from the chosen province's table, and attaches a new CountySelectedListener.
 * All state lives on the activity reached through the province listener, so provinceIndex must
 * already match the province whose cities fill the city spinner.
 */
package com.ixrator.cloudmentor;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for the city spinner. It records the chosen city and refills the county spinner from
 * that city's row in the chosen province's table.
 */
final class CitySelectedListener implements AdapterView.OnItemSelectedListener {
	/**
	 * The province listener that created this. Its activity field gives access to the spinners,
	 * the indexes and the county tables.
	 */
	final ProvinceSelectedListener holder;
	
	CitySelectedListener(ProvinceSelectedListener holder) {
		this.holder = holder;
	}

	/**
	 * Each call rebuilds the county list from provinceIndex and the new city position, so it
	 * relies on the province listener having set provinceIndex and filled the city spinner for
	 * that province.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// This reads citySpinner directly instead of the callback's position, so cityIndex and
		// homeCity always match that spinner's current selection.
		holder.activity.cityIndex = holder.activity.citySpinner
				.getSelectedItemPosition();

		// homeCity holds the city's display text, not its index.
		holder.activity.homeCity = holder.activity.citySpinner
				.getSelectedItem().toString();

		// cityIndex is a boxed value, which is why toString works here. The lookups below unbox it
		// to index the tables.
		Log.v("test", "city: "
				+ holder.activity.citySpinner.getSelectedItem().toString()
				+ holder.activity.cityIndex.toString());
		// The county prompt is reset on every city pick, before the county items change.
		holder.activity.countySpinner.setPrompt("请选择县区");// 县区
		// provinceIndex is the chosen province; fill the counties of the chosen city
		switch (holder.activity.provinceIndex) {
		// The case numbers must follow the province spinner's order. Each table is indexed by city
		// position, so it needs one row per city shown for that province, or the lookup throws.
		case 0:
			// Example: province 0 with city position 2 passes beijingCityItems[2], the county row
			// for the third city shown.
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.beijingCityItems[holder.activity.cityIndex]);
			break;
		case 1:
			// Every case differs only in the table it reads. Adding a province needs a case at the
			// index the province spinner gives it, and a table with one row per city listed for
			// it.
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.tianjinCityItems[holder.activity.cityIndex]);
			break;
		case 2:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.hebeiCityItems[holder.activity.cityIndex]);
			break;
		case 3:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.shanxiCityItems[holder.activity.cityIndex]);
			break;
		case 4:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.neimengguCityItems[holder.activity.cityIndex]);
			break;
		case 5:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.liaoningCityItems[holder.activity.cityIndex]);
			break;
		case 6:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.jilinCityItems[holder.activity.cityIndex]);
			break;
		case 7:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.heilongjiangCityItems[holder.activity.cityIndex]);
			break;
		case 8:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.shanghaiCityItems[holder.activity.cityIndex]);
			break;
		case 9:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.jiangsuCityItems[holder.activity.cityIndex]);
			break;
		case 10:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.zhejiangCityItems[holder.activity.cityIndex]);
			break;
		case 11:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.anhuiCityItems[holder.activity.cityIndex]);
			break;
		case 12:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.fujianCityItems[holder.activity.cityIndex]);
			break;
		case 13:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.jiangxiCityItems[holder.activity.cityIndex]);
			break;
		case 14:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.shandongCityItems[holder.activity.cityIndex]);
			break;
		case 15:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.henanCityItems[holder.activity.cityIndex]);
			break;
		case 16:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.hubeiCityItems[holder.activity.cityIndex]);
			break;
		case 17:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.hunanCityItems[holder.activity.cityIndex]);
			break;
		case 18:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.guangdongCityItems[holder.activity.cityIndex]);
			break;
		case 19:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.guangxiCityItems[holder.activity.cityIndex]);
			break;
		case 20:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.hainanCityItems[holder.activity.cityIndex]);
			break;
		case 21:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.chongqingCityItems[holder.activity.cityIndex]);
			break;
		case 22:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.sichuanCityItems[holder.activity.cityIndex]);
			break;
		case 23:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.guizhouCityItems[holder.activity.cityIndex]);
			break;
		case 24:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.yunnanCityItems[holder.activity.cityIndex]);
			break;
		case 25:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.tibetCityItems[holder.activity.cityIndex]);
			break;
		case 26:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.shaanxiCityItems[holder.activity.cityIndex]);
			break;
		case 27:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.gansuCityItems[holder.activity.cityIndex]);
			break;
		case 28:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.qinghaiCityItems[holder.activity.cityIndex]);
			break;
		case 29:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.ningxiaCityItems[holder.activity.cityIndex]);
			break;
		case 30:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.xinjiangCityItems[holder.activity.cityIndex]);
			break;
		case 31:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.hongkongCityItems[holder.activity.cityIndex]);
			break;
		case 32:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.macauCityItems[holder.activity.cityIndex]);
			break;
		case 33:
			holder.activity.setupCountySpinner(holder.activity.countySpinner,
					holder.activity.taiwanCityItems[holder.activity.cityIndex]);
			break;
		// An index outside 0 to 33 leaves the county spinner's old items in place.
		default:
			break;
		}

		// A fresh listener is attached on every city change and replaces the earlier one. County
		// picks then always update homeCounty through the current chain.
		holder.activity.countySpinner
				.setOnItemSelectedListener(new CountySelectedListener(this));
	}

	/**
	 * Nothing is cleared here, so homeCity and homeCounty keep their last values.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
