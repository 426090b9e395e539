/*
 * Shows a product's discount history as a RecyclerView list, one row per Discount, with status,
 * dates, note, price, discount amount, computed final price and creator. Rows are appended through
 * setItems, which notifies only the inserted range, and are all removed at once by clearAdapter.
 * Each row is filled by the inner ViewHolder, which reuses a shared row layout and hides its
 * delete button and photo. A click callback can be stored on the adapter and read back.
 */
package id.zalmenix.dgpos.feature.manage.discountProducts;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import i.m.c.NullChecks;

import id.zalmenix.dgpos.R;
import id.zalmenix.dgpos.models.discount.Discount;
import id.zalmenix.dgpos.utils.Helper;
import id.zalmenix.dgpos.utils.UiHelper;

import java.util.ArrayList;
import java.util.List;

public final class DiscountProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list owned by the adapter; items only grow through setItems and are dropped only by
     * clearAdapter, so the positions passed to onBindViewHolder index straight into it.
     */
    private final List<Discount> listProduct = new ArrayList<>();
    private ItemClickCallback callback;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NullChecks.checkParameter(parent, "parent");
        View view = UiHelper.inflate(parent, R.layout.item_list_2, parent, false,
                "LayoutInflater.from(pare\u2026em_list_2, parent, false)");
        return new ViewHolder(view);
    }

    /**
     * Uses a full data-set notification because every row disappears at once.
     */
    public final void clearAdapter() {
        this.listProduct.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NullChecks.checkParameter(holder, "holder");
        // Only holders of the inner ViewHolder type receive data; any other holder is left
        // unchanged.
        if (holder instanceof ViewHolder) {
            Discount data = listProduct.get(position);
            ((ViewHolder) holder).bindData(data);
        }
    }

    @Override
    public int getItemCount() {
        return listProduct.size();
    }

    public final ItemClickCallback getCallback() {
        return this.callback;
    }

    /**
     * Appends rather than replaces: with 3 rows already shown and a list of 2, startIndex is 3 and
     * rows 3 and 4 are announced as inserted. A null list adds nothing and then fails the not-null
     * check before any notification.
     */
    public final void setItems(List<Discount> m) {
        int startIndex = getItemCount();
        if (m != null) listProduct.addAll(m);
        NullChecks.checkNotNull(
                m
        );
        notifyItemRangeInserted(
                startIndex,
                (m).size()
        );
    }

    public final void setCallback(ItemClickCallback callback) {
        this.callback = callback;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView productName;
        private final TextView effectiveDate;
        private final TextView endDate;
        private final TextView discInfo;
        private final ImageView btn_delete;
        private final ImageView icon;
        private final TextView price;
        private final TextView amount;
        private final TextView finalPrice;
        private final TextView statusLabel;
        private final TextView createdinfo;

        /**
         * Looks up every row view once, so bindData can fill them without searching the layout
         * again.
         */
        public ViewHolder(View view) {
            super(view);
            NullChecks.checkParameter(view, "view");
            productName = view.findViewById(R.id.tv_name);
            effectiveDate = view.findViewById(R.id.tv_date1);
            endDate = view.findViewById(R.id.tv_date2);
            discInfo = view.findViewById(R.id.tv_info);
            btn_delete = view.findViewById(R.id.btn_delete);
            icon = view.findViewById(R.id.iv_photo);
            price = view.findViewById(R.id.tv_price);
            amount = view.findViewById(R.id.tv_price2);
            finalPrice = view.findViewById(R.id.tv_name2);
            statusLabel = view.findViewById(R.id.tv_stok);
            createdinfo = view.findViewById(R.id.tv_createdby);
        }

        @SuppressLint("SetTextI18n")
        public final void bindData(Discount data) {
            NullChecks.checkParameter(data, "data");

            // Visibility, colors and the status background are set on every bind because holders
            // are recycled, so a row last shown as Expired does not keep that look when reused.
            btn_delete.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
            amount.setVisibility(View.VISIBLE);
            finalPrice.setVisibility(View.VISIBLE);

            effectiveDate.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black_60));

            // Both prices arrive as strings and must parse as numbers, or Double.parseDouble
            // throws; for a current price of "15000" and a nominal of "2500", the final price is
            // 12500.
            double selPrice = Double.parseDouble(data.getCurrent_price());
            double discPrice = Double.parseDouble(data.getNominal());
            double finalPrice = selPrice - discPrice;

            // Active is the default; only "N" and "X" in is_active switch the label to Not Active
            // or Expired, each with its own background, and any other value keeps the success
            // background.
            String statusTV = "Active";
            statusLabel.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.circle_status_success));

            if (data.is_active().equals("N")) {
                statusTV = "Not Active";
                UiHelper.setStatusBackground(itemView, "itemView", R.drawable.circle_status_credit, statusLabel);
            } else if (data.is_active().equals("X")) {
                statusTV = "Expired";
                UiHelper.setStatusBackground(itemView, "itemView", R.drawable.circle_status_cancel, statusLabel);
            }
            UiHelper.setTextColor(itemView, "itemView", R.color.white, statusLabel);

            productName.setText(
                    data.getName_discount()
            );

            effectiveDate.setText(
                    UiHelper.labelBuilder(effectiveDate, "effectiveDate", "Effective date ")
                            .append(data.getEffective_date()).toString()
            );
            endDate.setText(
                    UiHelper.labelBuilder(endDate, "endDate", "End date ")
                            .append(data.getExp_date()).toString()
            );
            discInfo.setText(
                    data.getNote()
            );

            price.setText(
                    UiHelper.labelBuilder(price, "price", "Price : ")
                            .append(
                                    Helper.INSTANCE.convertToCurrency(
                                            data.getCurrent_price()
                                    )
                            ).toString()
            );
            amount.setText(
                    UiHelper.labelBuilder(amount, "amount", "Disc : ")
                            .append(
                                    Helper.INSTANCE.convertToCurrency(
                                            data.getNominal()
                                    )
                            ).toString()
            );

            // The this. prefix is needed because the local double finalPrice shadows the TextView
            // field of the same name.
            this.finalPrice.setText(
                    Helper.INSTANCE.convertToCurrency(
                            finalPrice
                    )
            );

            statusLabel.setText(statusTV);
            // The creation line reads as the created date, then " by ", then the creator.
            createdinfo.setText(
                    UiHelper.newBuilder(createdinfo, "createdinfo")
                            .append(data.getCreated_dt()).append(" by ")
                            .append(data.getCreatedby()).toString()
            );
        }
    }

    /**
     * Receives the Discount tied to a clicked row.
     */
    public interface ItemClickCallback {
        void onClick(Discount product);
    }
}
