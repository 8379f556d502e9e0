/*
 * RecyclerView adapter that lists Bluetooth devices from a caller-supplied List, one ad_device row
 * each showing the name and address joined by " : ". Only the list reference is stored, so after
 * changing the list the caller has to call the adapter's notify methods. Taps and long presses are
 * passed by position to the DeviceClickListener given to setItemListener.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceHolder>{

    public List<BluetoothDevice> devices;
    public Context context;
    public DeviceClickListener itemListener;

    //通过构造方法传入上下文和设备列表
    public DeviceAdapter(Context context, List<BluetoothDevice> devices) {
        this.devices = devices;
        this.context = context;
    }

    public class DeviceHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public DeviceHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.ad_device_tv_name);
        }

        public TextView getNameView() {
            return nameView;
        }
    }
    @Override
    public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent gives the row no layout params from its XML, which is why
        // the next line sets full width and wrapped height explicitly.
        View itemView = LayoutInflater.from(context).inflate(R.layout.ad_device,null,false);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DeviceHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceHolder holder, final int position) {
        final BluetoothDevice device = devices.get(position);
        // If getName returns null, string concatenation shows it as the text "null" before the
        // address.
        holder.getNameView().setText(device.getName()+" : "+device.getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setItemListener has to be called before any row is tapped, because itemListener
                // is used without a null check; the position passed is the one captured when the
                // row was bound.
                itemListener.OnClickItem(position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                itemListener.OnLoneClickItem(position);
                // Returning false leaves the long press unconsumed, so lifting the finger
                // afterwards can still fire the click listener and call OnClickItem as well.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
    public interface DeviceClickListener{
        void OnClickItem(int position);
        void OnLoneClickItem(int position);
    }

    public void setItemListener(DeviceClickListener itemListener) {
        this.itemListener = itemListener;
    }
}
