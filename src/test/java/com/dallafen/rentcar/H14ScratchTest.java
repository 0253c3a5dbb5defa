package com.dallafen.rentcar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.dallafen.rentcar.ui.activity.OrderCarOwnerCharterDetailActivity;
import com.dallafen.rentcar.ui.activity.OrderCharterMileagePhotoActivity;
import com.dallafen.rentcar.ui.activity.OrderRiderCharterChildDetailActivity;
import com.dallafen.rentcar.ui.activity.OrderRiderCharterDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Temporary (h14): the charter order screens nothing starts, opened directly. */
@RunWith(RobolectricTestRunner.class)
public class H14ScratchTest {
    @Test
    public void charterOrderScreens() {
        OrderRiderCharterDetailActivity rider = App.start(new Intent(App.context(), OrderRiderCharterDetailActivity.class));
        App.click(rider, R.id.order_rider_charter_detail_cancel);
        App.click(rider, R.id.order_rider_charter_detail_custom_service);
        OrderRiderCharterChildDetailActivity child = App.start(new Intent(App.context(), OrderRiderCharterChildDetailActivity.class));
        OtherRentalJobsTest.layout(child);
        App.click(child, R.id.wait_pay_layout);
        assertEquals("1", child.findViewById(R.id.wait_pay_layout).getTag());
        App.click(child, R.id.wait_pay_layout);
        App.click(child, R.id.wait_depart_upload);
        OrderCharterMileagePhotoActivity photo = App.next(child, OrderCharterMileagePhotoActivity.class);
        App.click(photo, R.id.order_charter_mileage_photo_take_layout);
        App.click(child, R.id.order_rider_charter_child_detail_tip_layout);
        OrderCarOwnerCharterDetailActivity owner = App.start(new Intent(App.context(), OrderCarOwnerCharterDetailActivity.class));
        OtherRentalJobsTest.layout(owner);
        for (int id : new int[]{R.id.wait_pay_layout, R.id.go_up_place_layout, R.id.ready_to_go_layout, R.id.confirm_finish_layout, R.id.used_finish_layout}) {
            App.click(owner, id);
            App.click(owner, id);
        }
        App.click(owner, R.id.ready_to_go_upload);
        App.next(owner, OrderCharterMileagePhotoActivity.class);
    }
}
