/*
 * Receives the address-list response that AddressSelectFragment.loadAddresses requested. On
 * retCode 200 it parses the body with Gson into Address, builds an AddressAdapter over its
 * locations and stores it in the fragment's adapter field before setting it on the list view. A
 * 500 code or a transport failure shows a network-error toast.
 */
package com.torlelia.gclottery.ui.user;

import com.google.gson.Gson;
import com.torlelia.gclottery.bean.Address;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/*地址列表回调*/
class AddressListCallback implements ApiClient.ResponseCallback {
	
	final AddressSelectFragment fragment;

	AddressListCallback(AddressSelectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		
		String result = response.result;
		int retCode = JsonUtil.getResultInt("retCode", result);  //解析JSON数据
		
		/*若返回数据填充了地址列表信息*/
		if(retCode ==200){  
			try {
				Gson gson = new Gson();
				Address address = gson.fromJson(response.result, Address.class);
				/*地址列表长度不为零*/
				if(address.locations.size()!=0){
					fragment.adapter = fragment.new AddressAdapter(address.locations);
					/*将数据填充列表*/
					fragment.addressListView.setAdapter(fragment.adapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}else if(retCode==500){
			ToastUtil.showShortToast(fragment.getActivity(), "网络错误");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.showShortToast(fragment.getActivity(), "网络错误");
	}
}
