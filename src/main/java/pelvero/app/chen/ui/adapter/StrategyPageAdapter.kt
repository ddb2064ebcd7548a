/*
 * Binds a mixed RecyclerView list of strategy cards, choosing one of four layouts per item by its
 * view type and filling it from the item's nested bean fields. All binding runs in convert, which
 * branches on the holder's view type. Each branch fills its header, tag, metric and footer views,
 * then attaches click handlers that pass the tapped view and its data to a single
 * StrategyItemClickListener. That listener must be registered through
 * setOnStrategyItemClickListener before any bound view is tapped, because every handler
 * dereferences it with !!. Two steps wait until after the bind: the footer truncation is posted to
 * the text view, and the KTDT progress bar waits for a global layout pass, since both need
 * measured sizes.
 */
package pelvero.app.chen.ui.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import pelvero.app.chen.R
import pelvero.app.chen.model.StrategyDataListJGGBean
import pelvero.app.chen.model.StrategyDataListTimeBean
import pelvero.app.chen.model.StrategyKindsBean
import pelvero.app.chen.utils.AbScreenUtils
import pelvero.app.chen.utils.GlideUtils
import pelvero.app.chen.weights.CenterAlignHotImageSpan
import pelvero.app.chen.weights.FontTextView

/**
 * Adapter over StrategyKindsBean items. The list passed in becomes BaseMultiItemQuickAdapter's
 * backing data, and each item's view type must be one of the four constants registered in init,
 * since convert fills views only for those four.
 */
class StrategyPageAdapter(data: ArrayList<StrategyKindsBean>) :
    BaseMultiItemQuickAdapter<StrategyKindsBean, BaseViewHolder>(data) {


    //卡片
    lateinit var desc_card: CardView
    /**
     * gtss_card, like desc_card above, is reassigned by the JJG, KTDT and ZCPZ branches on every
     * bind, so it holds the CardView of whichever such item was bound last. Reading either field
     * before any such bind throws UninitializedPropertyAccessException.
     */
    lateinit var gtss_card: CardView

    /**
     * Assigned only in the JJG branch, so it tracks the ll_nhsy row of the JJG item bound most
     * recently.
     */
    lateinit var ll_nhsy: LinearLayout
    /**
     * Assigned only in the KTDT branch; it holds the ll_wqdt row of the latest KTDT bind.
     */
    lateinit var ll_wqdt: LinearLayout
    /**
     * Set only by the JJG branch after the nine grid cells are wired, so it is the first cell of
     * the JJG item bound last.
     */
    lateinit var v_jgg_1: LinearLayout

    /**
     * Assigned only in the KTDT branch, where it holds the marquee TextView of the most recently
     * bound KTDT item.
     */
    lateinit var marqueeTextView : TextView

    /**
     * Registers one layout per view type with BaseMultiItemQuickAdapter, which inflates the layout
     * matching each item's type. A new type in StrategyKindsBean needs both an entry here and a
     * branch in convert before it shows content.
     */
    init {
        addItemType(StrategyKindsBean.JJG, R.layout.item_strategy_one)
        addItemType(StrategyKindsBean.KTDT, R.layout.item_strategy_two)
        addItemType(StrategyKindsBean.DTCL, R.layout.item_strategy_three)
        addItemType(StrategyKindsBean.ZCPZ, R.layout.item_strategy_four)
    }

    /**
     * Callbacks for every tappable region that convert wires, each receiving the tapped view and
     * the data bound to it. itemCellClick fires for all_item on any item, gtssClick for gtss_card,
     * ckqwClick for desc_card, and jggItemClick for the nine JJG cells. nhsyClick fires for
     * ll_nhsy, nhsyItemClick for KTDT grid cells that have a jump URL, wqdtClick for ll_wqdt,
     * paomadengClick for the marquee and dingyueClick for dy_view.
     */
    interface StrategyItemClickListener {
        fun ckqwClick(v: View, skb: StrategyKindsBean)
        fun itemCellClick(v: View, skb: StrategyKindsBean)
        fun gtssClick(v: View, skb: StrategyKindsBean)
        fun jggItemClick(v: View, jggBean: StrategyDataListJGGBean)
        /**
         * Called from the time-option list inside a JJG card with three values: the owning item,
         * the ds_time entry at the chosen index, and that index itself.
         */
        fun timeSelectedClick(skb: StrategyKindsBean, timeBean: StrategyDataListTimeBean, selectIndex: Int)
        fun nhsyClick(v: View, skb: StrategyKindsBean)
        /**
         * Receives the url and jump_type of the tapped KTDT grid cell rather than the whole item,
         * so each cell's own jump target is passed through unchanged.
         */
        fun nhsyItemClick(v:View,url:String,jump_type:Int)
        fun wqdtClick(v:View, skb: StrategyKindsBean)
        fun paomadengClick(v:View, skb: StrategyKindsBean)
        fun dingyueClick(v:View, skb: StrategyKindsBean)
    }

    /**
     * Null until setOnStrategyItemClickListener is called. Every click handler reads it with !!,
     * so the listener must be set before any bound view can be tapped.
     */
    private var listener: StrategyItemClickListener? = null

    /**
     * Replaces any earlier listener. Handlers that are already attached read this field when
     * tapped, not when bound, so views bound earlier also report to the new listener.
     */
    fun setOnStrategyItemClickListener(listener: StrategyItemClickListener) {
        this.listener = listener
    }

    /**
     * Fills one row. The all_item click is wired for every view type, then exactly one branch runs
     * for the holder's view type. Each branch sits in a try with an empty catch, so any exception
     * during the bind ends that branch early. One example is Color.parseColor rejecting a color
     * string. The views after that point are left as the holder last showed them.
     */
    override fun convert(holder: BaseViewHolder, item: StrategyKindsBean) {
        // Registered first and outside any try, so the whole-row tap stays wired even if the
        // branch below stops partway.
        holder.getView<ConstraintLayout>(R.id.all_item).setOnClickListener {
            listener!!.itemCellClick(it, item)
        }


        // JJG cards bind a header with title and time, a trend tag, three metric cells and a
        // truncating footer. They also bind a grid of up to nine jgg cells and a horizontal list
        // of ds_time options.
        if (holder.itemViewType == StrategyKindsBean.JJG) {
            try {
                //标题
                holder.getView<TextView>(R.id.tv_title).text = item.bean.header.title
                // An empty title_color resets the title to the fixed default color. Without the
                // else branch, a recycled holder would keep the previous item's title color.
                if (item.bean.header.title_color.isNotEmpty()){
                    holder.getView<TextView>(R.id.tv_title).setTextColor(Color.parseColor(item.bean.header.title_color))
                }else{
                    holder.getView<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#000000"))
                }
                //趋势标签
                holder.getView<TextView>(R.id.tv_qs).text = item.bean.type_name
                // type_name is written to tv_qs before this check, and qs_card is shown only when
                // the name is non-empty. The tag takes the first color pair only when is_show is 1
                // and type_name equals the literal in the condition. Any other combination,
                // including is_show 1 with another name, takes the second pair. Each card
                // background uses the text color's RGB with alpha 0x0D, about 5% opacity, in
                // #AARRGGBB form.
                if (item.bean.type_name.isNotEmpty()) {
                    holder.getView<CardView>(R.id.qs_card).visibility = View.VISIBLE
                    if(item.bean.is_show==1 && item.bean.type_name=="逆向"){
                        holder.getView<TextView>(R.id.tv_qs).setTextColor(Color.parseColor("#FF2525"))
                        holder.getView<CardView>(R.id.qs_card).setCardBackgroundColor(Color.parseColor("#0DFF2525"))
                    }else{
                        holder.getView<TextView>(R.id.tv_qs).setTextColor(Color.parseColor("#0274F4"))
                        holder.getView<CardView>(R.id.qs_card).setCardBackgroundColor(Color.parseColor("#0D0274F4"))
                    }
                } else {
                    holder.getView<CardView>(R.id.qs_card).visibility = View.GONE
                }
                //小秘标签
                if (item.bean.is_mian) {
                    holder.getView<ImageView>(R.id.iv_xm).visibility = View.VISIBLE

                    // qs_card gets a 4 dp left margin while iv_xm is visible and 0 when iv_xm is
                    // hidden, so a recycled holder never carries the other state's margin. The
                    // params are cast to ConstraintLayout.LayoutParams; if the cast fails, the
                    // empty catch keeps the current margin and the bind goes on.
                    try {
                        val layoutParams = holder.getView<CardView>(R.id.qs_card).layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = AbScreenUtils.dp2px(context, 4f)
                        holder.getView<CardView>(R.id.qs_card).layoutParams=layoutParams
                    }catch (e:Exception){

                    }

                } else {
                    holder.getView<ImageView>(R.id.iv_xm).visibility = View.GONE

                    try {
                        val layoutParams = holder.getView<CardView>(R.id.qs_card).layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = 0
                        holder.getView<CardView>(R.id.qs_card).layoutParams=layoutParams
                    }catch (e:Exception){

                    }

                }
                //跳转推送
                gtss_card = holder.getView<CardView>(R.id.gtss_card)
                // The handler captures this bind's item and replaces the one set by any earlier
                // bind, so a recycled card reports the item it now shows.
                gtss_card.setOnClickListener {
                    listener!!.gtssClick(it, item)
                }
                holder.getView<TextView>(R.id.tv_gtss).text = item.bean.jump_title
                // The three metric cells take grid[0], grid[1] and grid[2] in order, and each is
                // bound only when the list is long enough. With two entries, for example, the
                // third cell's views are not touched. value_color is applied only when non-empty;
                // otherwise the text color is left as it was.
                if (item.bean.grid.size > 0) {
                    holder.getView<FontTextView>(R.id.tv_nhsy_value).text = item.bean.grid[0].value
                    if(item.bean.grid[0].value_color.isNotEmpty()){
                        holder.getView<FontTextView>(R.id.tv_nhsy_value).setTextColor(Color.parseColor(item.bean.grid[0].value_color))
                    }
                    holder.getView<TextView>(R.id.ll_nhsy_text).text = item.bean.grid[0].label
                }
                //最大回撤
                if (item.bean.grid.size > 1) {
                    holder.getView<FontTextView>(R.id.tv_zdhc_value).text = item.bean.grid[1].value
                    if(item.bean.grid[1].value_color.isNotEmpty()){
                        holder.getView<FontTextView>(R.id.tv_zdhc_value).setTextColor(Color.parseColor(item.bean.grid[1].value_color))
                    }
                    holder.getView<TextView>(R.id.tv_zdhc_text).text = item.bean.grid[1].label
                }
                //凯利比例
                if (item.bean.grid.size > 2) {
                    holder.getView<FontTextView>(R.id.tv_kmbl_value).text = item.bean.grid[2].value
                    if(item.bean.grid[2].value_color.isNotEmpty()){
                        holder.getView<FontTextView>(R.id.tv_kmbl_value).setTextColor(Color.parseColor(item.bean.grid[2].value_color))
                    }
                    holder.getView<TextView>(R.id.tv_kmbl_text).text = item.bean.grid[2].label
                }

                // Only the JJG branch makes ll_nhsy clickable. The tap passes on the whole item
                // rather than a single grid entry.
                ll_nhsy = holder.getView<LinearLayout>(R.id.ll_nhsy)
                ll_nhsy.setOnClickListener {
                    listener!!.nhsyClick(it, item)
                }
                //时间和状态

                holder.getView<TextView>(R.id.tv_time).text =
                    item.bean.header.date + "(" + item.bean.header.status + ")"
                // tv_time shows the date followed by the status in parentheses, so date "D" and
                // status "S" give "D(S)". date_color recolors it only when non-empty.
                if(item.bean.header.date_color.isNotEmpty()){
                    holder.getView<TextView>(R.id.tv_time).setTextColor(Color.parseColor(item.bean.header.date_color))
                }
                // The footer is built twice. First comes the full description with a leading icon;
                // then, after layout, a shortened version replaces it if the text wraps past two
                // lines.
                val text = item.bean.footer.description

                // 创建SpannableString，并设置<img>的内容为你的图标
                val spannable = SpannableString(" $text")
                // The leading space in the string above is the character that the image span
                // covers. The icon therefore takes index 0 and the description starts at index 1.
                // getDrawable's result is forced with !!, so the resource must resolve.
                val drawable = ContextCompat.getDrawable(context, R.mipmap.strategy_text_icon)
                // The bounds keep the drawable's own width and height but shift it up by 2 dp: top
                // is minus 2 dp and bottom is minimumHeight minus 2 dp. With a 30 px tall icon and
                // dp2px returning 6, the box runs from -6 to 24.
                drawable!!.setBounds(0, -AbScreenUtils.dp2px(context, 2f), drawable.minimumWidth, drawable.minimumHeight - AbScreenUtils.dp2px(context, 2f))
                val imageSpan = CenterAlignHotImageSpan(drawable)

                // 设置<img>的样式
                spannable.setSpan(
                    imageSpan,
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // 设置TextView的文本
                holder.getView<TextView>(R.id.description_text_view).text = spannable

                // Deferred with post so the TextView has laid out the full text before lineCount
                // and getLayout are read. Read during the bind itself, these values would not yet
                // describe this text.
                holder.getView<TextView>(R.id.description_text_view).post {
                    val lineCount = holder.getView<TextView>(R.id.description_text_view).lineCount
                    if (lineCount > 2) {

                        // The cut point is the end offset of the second line minus 10, measured in
                        // the displayed string, which frees space for the appended dots and
                        // suffix. For example, if line two ends at offset 60, tempStr is the first
                        // 50 characters of text. The new string is then two spaces, those 50
                        // characters, three dots and the four-character suffix, 59 characters in
                        // all.
                        val tempStr = text.substring(
                            0,
                            holder.getView<TextView>(R.id.description_text_view).getLayout().getLineEnd(1) - 10
                        )
                        // 创建SpannableString，并设置<img>的内容为你的图标
                        val spannable = SpannableString("  $tempStr...查看全文")
                        // 设置<img>的样式
                        spannable.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The same imageSpan instance from the full version is attached again at
                        // index 0. The color span covers the last four characters, which are
                        // exactly the appended suffix; in the 59-character example it runs from 55
                        // to 59.
                        spannable.setSpan(
                            ForegroundColorSpan(Color.parseColor("#0274F4")),
                            spannable.length - 4,
                            spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        // 设置TextView的文本
                        holder.getView<TextView>(R.id.description_text_view)
                            .setText(spannable);
                    }

                }
                // desc_card triggers the full-text callback whether or not the footer was
                // shortened.
                desc_card = holder.getView<CardView>(R.id.desc_card)
                desc_card.setOnClickListener {
                    listener!!.ckqwClick(it, item)
                }

                //卦文
                try {
                    // jgg[0] through jgg[8] fill cells v_jgg_1 to v_jgg_9. Entries past the ninth
                    // are not shown, and cells past the list's end are not touched. All nine
                    // blocks share one try, so a color that fails to parse in one cell skips the
                    // rest of that cell and every cell after it. The click wiring below has its
                    // own try and still runs.
                    if (item.bean.jgg.size > 0) {
                        // The Elvis fallbacks cover only null fields. An empty or malformed string
                        // still reaches Color.parseColor and is handled like any other value that
                        // fails to parse.
                        val background = item.bean.jgg[0].background ?: "#FFD3D3"
                        val color1 = item.bean.jgg[0].title_color ?: "#333333"
                        val color2 = item.bean.jgg[0].title_color2 ?: "#FF2525"

                        holder.getView<LinearLayout>(R.id.v_jgg_1)
                            .setBackgroundColor(Color.parseColor(background))
                        holder.getView<TextView>(R.id.tv_jgg_title_1).text = item.bean.jgg[0].title
                        holder.getView<TextView>(R.id.tv_jgg_desc_1).text = item.bean.jgg[0].title2

                        holder.getView<TextView>(R.id.tv_jgg_title_1).setTextColor(Color.parseColor(color1))
                        holder.getView<TextView>(R.id.tv_jgg_desc_1).setTextColor(Color.parseColor(color2))
                    }
                    if (item.bean.jgg.size > 1) {
                        val background = item.bean.jgg[1].background ?: "#FFD3D3"
                        val color1 = item.bean.jgg[1].title_color ?: "#333333"
                        val color2 = item.bean.jgg[1].title_color2 ?: "#FF2525"
                        holder.getView<LinearLayout>(R.id.v_jgg_2)
                            .setBackgroundColor(Color.parseColor(background))
                        holder.getView<TextView>(R.id.tv_jgg_title_2).text = item.bean.jgg[1].title
                        holder.getView<TextView>(R.id.tv_jgg_desc_2).text = item.bean.jgg[1].title2

                        holder.getView<TextView>(R.id.tv_jgg_title_2).setTextColor(Color.parseColor(color1))
                        holder.getView<TextView>(R.id.tv_jgg_desc_2).setTextColor(Color.parseColor(color2))
                    }
                    if (item.bean.jgg.size > 2) {
                        val background = item.bean.jgg[2].background ?: "#FFD3D3"
                        val color1 = item.bean.jgg[2].title_color ?: "#333333"
                        val color2 = item.bean.jgg[2].title_color2 ?: "#FF2525"
                        holder.getView<LinearLayout>(R.id.v_jgg_3)
                            .setBackgroundColor(Color.parseColor(background))
                        holder.getView<TextView>(R.id.tv_jgg_title_3).text = item.bean.jgg[2].title
                        holder.getView<TextView>(R.id.tv_jgg_desc_3).text = item.bean.jgg[2].title2

                        holder.getView<TextView>(R.id.tv_jgg_title_3).setTextColor(Color.parseColor(color1))
                        holder.getView<TextView>(R.id.tv_jgg_desc_3).setTextColor(Color.parseColor(color2))
                    }
                    if (item.bean.jgg.size > 3) {
                        val background = item.bean.jgg[3].background ?: "#FFD3D3"
                        val color1 = item.bean.jgg[3].title_color ?: "#333333"
                        val color2 = item.bean.jgg[3].title_color2 ?: "#FF2525"
                        holder.getView<LinearLayout>(R.id.v_jgg_4)
                            .setBackgroundColor(Color.parseColor(background))
                        holder.getView<TextView>(R.id.tv_jgg_title_4).text = item.bean.jgg[3].title
                        holder.getView<TextView>(R.id.tv_jgg_desc_4).text = item.bean.jgg[3].title2

                        holder.getView<TextView>(R.id.tv_jgg_title_4).setTextColor(Color.parseColor(color1))
                        holder.getView<TextView>(R.id.tv_jgg_desc_4).setTextColor(Color.parseColor(color2))
                    }
                    if (item.bean.jgg.size > 4) {
                        val background = item.bean.jgg[4].background ?: "#FFD3D3"
                        val color1 = item.bean.jgg[4].title_color ?: "#333333"
                        val color2 = item.bean.jgg[4].title_color2 ?: "#FF2525"
                        holder.getView<LinearLayout>(R.id.v_jgg_5)
                            .setBackgroundColor(Color.parseColor(background))
                        holder.getView<TextView>(R.id.tv_jgg_title_5).text = item.bean.jgg[4].title
                        holder.getView<TextView>(R.id.tv_jgg_desc_5).text = item.bean.jgg[4].title2

                        holder.getView<TextView>(R.id.tv_jgg_title_5).setTextColor(Color.parseColor(color1))
                        holder.getView<TextView>(R.id.tv_jgg_desc_5).setTextColor(Color.parseColor(color2))
                    }
                    if (item.bean.jgg.size > 5) {
                        val background = item.bean.jgg[5].background ?: "#FFD3D3"
                        val color1 = item.bean.jgg[5].title_color ?: "#333333"
                        val color2 = item.bean.jgg[5].title_color2 ?: "#FF2525"
                        holder.getView<LinearLayout>(R.id.v_jgg_6)
                            .setBackgroundColor(Color.parseColor(background))
                        holder.getView<TextView>(R.id.tv_jgg_title_6).text = item.bean.jgg[5].title
                        holder.getView<TextView>(R.id.tv_jgg_desc_6).text = item.bean.jgg[5].title2

                        holder.getView<TextView>(R.id.tv_jgg_title_6).setTextColor(Color.parseColor(color1))
                        holder.getView<TextView>(R.id.tv_jgg_desc_6).setTextColor(Color.parseColor(color2))
                    }
                    if (item.bean.jgg.size > 6) {
                        val background = item.bean.jgg[6].background ?: "#FFD3D3"
                        val color1 = item.bean.jgg[6].title_color ?: "#333333"
                        val color2 = item.bean.jgg[6].title_color2 ?: "#FF2525"
                        holder.getView<LinearLayout>(R.id.v_jgg_7)
                            .setBackgroundColor(Color.parseColor(background))
                        holder.getView<TextView>(R.id.tv_jgg_title_7).text = item.bean.jgg[6].title
                        holder.getView<TextView>(R.id.tv_jgg_desc_7).text = item.bean.jgg[6].title2

                        holder.getView<TextView>(R.id.tv_jgg_title_7).setTextColor(Color.parseColor(color1))
                        holder.getView<TextView>(R.id.tv_jgg_desc_7).setTextColor(Color.parseColor(color2))
                    }
                    if (item.bean.jgg.size > 7) {
                        val background = item.bean.jgg[7].background ?: "#FFD3D3"
                        val color1 = item.bean.jgg[7].title_color ?: "#333333"
                        val color2 = item.bean.jgg[7].title_color2 ?: "#FF2525"
                        holder.getView<LinearLayout>(R.id.v_jgg_8)
                            .setBackgroundColor(Color.parseColor(background))
                        holder.getView<TextView>(R.id.tv_jgg_title_8).text = item.bean.jgg[7].title
                        holder.getView<TextView>(R.id.tv_jgg_desc_8).text = item.bean.jgg[7].title2
                        holder.getView<TextView>(R.id.tv_jgg_title_8).setTextColor(Color.parseColor(color1))
                        holder.getView<TextView>(R.id.tv_jgg_desc_8).setTextColor(Color.parseColor(color2))
                    }
                    if (item.bean.jgg.size > 8) {
                        val background = item.bean.jgg[8].background ?: "#FFD3D3"
                        val color1 = item.bean.jgg[8].title_color ?: "#333333"
                        val color2 = item.bean.jgg[8].title_color2 ?: "#FF2525"
                        holder.getView<LinearLayout>(R.id.v_jgg_9)
                            .setBackgroundColor(Color.parseColor(background))
                        holder.getView<TextView>(R.id.tv_jgg_title_9).text = item.bean.jgg[8].title
                        holder.getView<TextView>(R.id.tv_jgg_desc_9).text = item.bean.jgg[8].title2

                        holder.getView<TextView>(R.id.tv_jgg_title_9).setTextColor(Color.parseColor(color1))
                        holder.getView<TextView>(R.id.tv_jgg_desc_9).setTextColor(Color.parseColor(color2))
                    }
                }catch (e:Exception){

                }
                // Cell i's click handler reads jgg[i] only when tapped, not at bind time, and a
                // cell past the list's end opens nothing.
                try {
                    holder.getView<LinearLayout>(R.id.v_jgg_1).setOnClickListener {
                        item.bean.jgg.getOrNull(0)?.let { jgg -> listener!!.jggItemClick(it, jgg) }
                    }
                    holder.getView<LinearLayout>(R.id.v_jgg_2).setOnClickListener {
                        item.bean.jgg.getOrNull(1)?.let { jgg -> listener!!.jggItemClick(it, jgg) }
                    }
                    holder.getView<LinearLayout>(R.id.v_jgg_3).setOnClickListener {
                        item.bean.jgg.getOrNull(2)?.let { jgg -> listener!!.jggItemClick(it, jgg) }
                    }
                    holder.getView<LinearLayout>(R.id.v_jgg_4).setOnClickListener {
                        item.bean.jgg.getOrNull(3)?.let { jgg -> listener!!.jggItemClick(it, jgg) }
                    }
                    holder.getView<LinearLayout>(R.id.v_jgg_5).setOnClickListener {
                        item.bean.jgg.getOrNull(4)?.let { jgg -> listener!!.jggItemClick(it, jgg) }
                    }
                    holder.getView<LinearLayout>(R.id.v_jgg_6).setOnClickListener {
                        item.bean.jgg.getOrNull(5)?.let { jgg -> listener!!.jggItemClick(it, jgg) }
                    }
                    holder.getView<LinearLayout>(R.id.v_jgg_7).setOnClickListener {
                        item.bean.jgg.getOrNull(6)?.let { jgg -> listener!!.jggItemClick(it, jgg) }
                    }
                    holder.getView<LinearLayout>(R.id.v_jgg_8).setOnClickListener {
                        item.bean.jgg.getOrNull(7)?.let { jgg -> listener!!.jggItemClick(it, jgg) }
                    }
                    holder.getView<LinearLayout>(R.id.v_jgg_9).setOnClickListener {
                        item.bean.jgg.getOrNull(8)?.let { jgg -> listener!!.jggItemClick(it, jgg) }
                    }
                }catch (e:Exception){

                }


                // Stored in the public field after the click wiring, so after each JJG bind it
                // refers to that bind's first cell.
                v_jgg_1 = holder.getView<LinearLayout>(R.id.v_jgg_1)

                // A new StrategyTimeOptionAdapter and a new horizontal LinearLayoutManager are set
                // on every bind, so a recycled holder does not show the previous item's options.
                val timeRv = holder.getView<RecyclerView>(R.id.time_rv)
                // The callback maps the selected index back into item.bean.ds_time, so the index
                // must stay within that list. The item and entry passed on are those of this bind.
                timeRv.adapter = StrategyTimeOptionAdapter(item.bean.ds_time) { selectIndex: Int ->
                    listener!!.timeSelectedClick(item, item.bean.ds_time[selectIndex], selectIndex)
                }
                timeRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // setHasFixedSize tells RecyclerView that changes to the adapter's contents do not
                // change the list view's own size, so it can skip relayout of itself.
                timeRv.setHasFixedSize(true)

            }catch (e:Exception){

            }
        } else if (holder.itemViewType == StrategyKindsBean.KTDT) {
            // KTDT cards reuse the header, tag and footer steps of JJG. They add two clickable
            // metric cells, a signal image with a count, four indicator icons, a proportional
            // progress bar, a subscribe button and a scrolling ad line.
            try {
                //标题
                holder.getView<TextView>(R.id.tv_title).text = item.bean.header.title
                if (item.bean.header.title_color.isNotEmpty()){
                    holder.getView<TextView>(R.id.tv_title).setTextColor(Color.parseColor(item.bean.header.title_color))
                }else{
                    holder.getView<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#000000"))
                }
                //趋势标签
                holder.getView<TextView>(R.id.tv_qs).text = item.bean.type_name
                if (item.bean.type_name.isNotEmpty()) {
                    holder.getView<CardView>(R.id.qs_card).visibility = View.VISIBLE
                    if(item.bean.is_show==1 && item.bean.type_name=="逆向"){
                        holder.getView<TextView>(R.id.tv_qs).setTextColor(Color.parseColor("#FF2525"))
                        holder.getView<CardView>(R.id.qs_card).setCardBackgroundColor(Color.parseColor("#0DFF2525"))
                    }else{
                        holder.getView<TextView>(R.id.tv_qs).setTextColor(Color.parseColor("#0274F4"))
                        holder.getView<CardView>(R.id.qs_card).setCardBackgroundColor(Color.parseColor("#0D0274F4"))
                    }
                } else {
                    holder.getView<CardView>(R.id.qs_card).visibility = View.GONE
                }
                //小秘标签
                if (item.bean.is_mian) {
                    holder.getView<ImageView>(R.id.iv_xm).visibility = View.VISIBLE

                    try {
                        val layoutParams = holder.getView<CardView>(R.id.qs_card).layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = AbScreenUtils.dp2px(context, 4f)
                        holder.getView<CardView>(R.id.qs_card).layoutParams=layoutParams
                    }catch (e:Exception){

                    }

                } else {
                    holder.getView<ImageView>(R.id.iv_xm).visibility = View.GONE

                    try {
                        val layoutParams = holder.getView<CardView>(R.id.qs_card).layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = 0
                        holder.getView<CardView>(R.id.qs_card).layoutParams=layoutParams
                    }catch (e:Exception){

                    }

                }
                //跳转推送
                gtss_card = holder.getView<CardView>(R.id.gtss_card)
                gtss_card.setOnClickListener {
                    listener!!.gtssClick(it, item)
                }
                holder.getView<TextView>(R.id.tv_gtss).text = item.bean.jump_title
                //近一月收益
                if (item.bean.grid.size > 0) {
                    // Both views of a grid cell are shown only when its entry exists and hidden
                    // otherwise, so a KTDT card with one entry shows a single cell.
                    holder.getView<FontTextView>(R.id.tv_bqsyl_value).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tv_bqsyl_text).visibility = View.VISIBLE

                    holder.getView<FontTextView>(R.id.tv_bqsyl_value).text = item.bean.grid[0].value
                    if(item.bean.grid[0].value_color.isNotEmpty()){
                        holder.getView<FontTextView>(R.id.tv_bqsyl_value).setTextColor(Color.parseColor(item.bean.grid[0].value_color))
                    }
                    holder.getView<TextView>(R.id.tv_bqsyl_text).text = item.bean.grid[0].label
                    try {
                        // The value and label of a cell both become tappable only when that cell's
                        // jump URL is non-empty; otherwise a recycled holder's old link is dropped.
                        if(item.bean.grid[0].jump.url.isNotEmpty()){
                            holder.getView<FontTextView>(R.id.tv_bqsyl_value).setOnClickListener {
                                listener!!.nhsyItemClick(it,item.bean.grid[0].jump.url,item.bean.grid[0].jump.jump_type)
                            }
                            holder.getView<TextView>(R.id.tv_bqsyl_text).setOnClickListener {
                                listener!!.nhsyItemClick(it,item.bean.grid[0].jump.url,item.bean.grid[0].jump.jump_type)
                            }
                        }else{
                            holder.getView<FontTextView>(R.id.tv_bqsyl_value).setOnClickListener(null)
                            holder.getView<TextView>(R.id.tv_bqsyl_text).setOnClickListener(null)
                        }
                    }catch (e:Exception){

                    }

                } else {
                    holder.getView<FontTextView>(R.id.tv_bqsyl_value).visibility = View.GONE
                    holder.getView<TextView>(R.id.tv_bqsyl_text).visibility = View.GONE
                }

                //近三月收益
                if (item.bean.grid.size > 1) {
                    holder.getView<FontTextView>(R.id.tv_sqsyl_value).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tv_sqsyl_text).visibility = View.VISIBLE

                    holder.getView<FontTextView>(R.id.tv_sqsyl_value).text = item.bean.grid[1].value
                    if(item.bean.grid[1].value_color.isNotEmpty()){
                        holder.getView<FontTextView>(R.id.tv_sqsyl_value).setTextColor(Color.parseColor(item.bean.grid[1].value_color))
                    }
                    holder.getView<TextView>(R.id.tv_sqsyl_text).text = item.bean.grid[1].label

                    try {
                        if(item.bean.grid[1].jump.url.isNotEmpty()){
                            holder.getView<FontTextView>(R.id.tv_sqsyl_value).setOnClickListener {
                                listener!!.nhsyItemClick(it,item.bean.grid[1].jump.url,item.bean.grid[1].jump.jump_type)
                            }
                            holder.getView<TextView>(R.id.tv_sqsyl_text).setOnClickListener {
                                listener!!.nhsyItemClick(it,item.bean.grid[1].jump.url,item.bean.grid[1].jump.jump_type)
                            }
                        }else{
                            holder.getView<FontTextView>(R.id.tv_sqsyl_value).setOnClickListener(null)
                            holder.getView<TextView>(R.id.tv_sqsyl_text).setOnClickListener(null)
                        }
                    }catch (e:Exception){

                    }
                } else {
                    holder.getView<FontTextView>(R.id.tv_sqsyl_value).visibility = View.GONE
                    holder.getView<TextView>(R.id.tv_sqsyl_text).visibility = View.GONE
                }

                //时间和状态
                holder.getView<TextView>(R.id.tv_time).text =
                    item.bean.header.date + "(" + item.bean.header.status + ")"
                if(item.bean.header.date_color.isNotEmpty()){
                    holder.getView<TextView>(R.id.tv_time).setTextColor(Color.parseColor(item.bean.header.date_color))
                }
                //今日信号/个股信号
                GlideUtils.loadDefaultImage(holder.getView<ImageView>(R.id.ktdt_right_bg),item.bean.img)
                // The kt object supplies the count and caption shown beside the image loaded from
                // item.bean.img. kt.color recolors the count only when non-empty.
                holder.getView<TextView>(R.id.ktdt_right_value).text = item.bean.kt.num
                holder.getView<TextView>(R.id.ktdt_right_text).text = item.bean.kt.desc
                if(item.bean.kt.color.isNotEmpty()){
                    holder.getView<TextView>(R.id.ktdt_right_value).setTextColor(Color.parseColor(item.bean.kt.color))
                }
                //今日预警信号
                holder.getView<TextView>(R.id.tv_jrdt_title).text = item.bean.dt_desc
                // Each of the four icons takes the first URL when dt_num reaches that icon's
                // position and the second URL otherwise. With dt_num 2, icons one and two get the
                // first URL and icons three and four get the second. A dt_num of 0 or less gives
                // the first URL to none, and 4 or more gives it to all four.
                var url = if(item.bean.dt_num>=1)"https://cdn.example/assets/invest_plus/light_icon.png" else "https://cdn.example/assets/invest_plus/no_light_icon1.png"
                GlideUtils.loadDefaultImage(holder.getView<ImageView>(R.id.ktdt_left_bottm_imgv1),url)
                url = if(item.bean.dt_num>=2)"https://cdn.example/assets/invest_plus/light_icon.png" else "https://cdn.example/assets/invest_plus/no_light_icon1.png"
                GlideUtils.loadDefaultImage(holder.getView<ImageView>(R.id.ktdt_left_bottm_imgv2),url)
                url = if(item.bean.dt_num>=3)"https://cdn.example/assets/invest_plus/light_icon.png" else "https://cdn.example/assets/invest_plus/no_light_icon1.png"
                GlideUtils.loadDefaultImage(holder.getView<ImageView>(R.id.ktdt_left_bottm_imgv3),url)
                url = if(item.bean.dt_num>=4)"https://cdn.example/assets/invest_plus/light_icon.png" else "https://cdn.example/assets/invest_plus/no_light_icon1.png"
                GlideUtils.loadDefaultImage(holder.getView<ImageView>(R.id.ktdt_left_bottm_imgv4),url)

                ll_wqdt = holder.getView<LinearLayout>(R.id.ll_wqdt)
                // ll_wqdt passes on the whole item and is wired only in this KTDT branch.
                ll_wqdt.setOnClickListener {
                    listener!!.wqdtClick(it, item)
                }

                // Both views are captured here for the layout callback below, which sizes
                // ktdt_line_two against ktdt_card's measured width.
                val ktdt_card = holder.getView<CardView>(R.id.ktdt_card)
                val ktdt_line_two = holder.getView<View>(R.id.ktdt_line_two)

                //进度条
                val iv_bar = holder.getView<ImageView>(R.id.iv_bar)
                // iv_bar's image comes from item.bean.img_btn, and the margin logic in the layout
                // callback places it along the bar.
                GlideUtils.loadDefaultImage(iv_bar,item.bean.img_btn)
                holder.getView<TextView>(R.id.tv_bar_num1).text = item.bean.u_num
                // tv_bar_num2 gets a leading slash, so u_num "3" and t_num "10" read as "3"
                // followed by "/10".
                holder.getView<TextView>(R.id.tv_bar_num2).text = "/"+item.bean.t_num

                // The text size drops when either count is longer than two characters. "12" and
                // "30" use 12 and 9 sp, while "100" and "30" use 9 and 7 sp. The assignment maps
                // to TextView.setTextSize(float), which takes scaled pixels.
                if(item.bean.u_num.length<=2&& item.bean.t_num.length<=2){
                    holder.getView<TextView>(R.id.tv_bar_num1).textSize = 12f
                    holder.getView<TextView>(R.id.tv_bar_num2).textSize = 9f
                }else{
                    holder.getView<TextView>(R.id.tv_bar_num1).textSize = 9f
                    holder.getView<TextView>(R.id.tv_bar_num2).textSize = 7f
                }


                // The card's width is zero until it has been laid out, so the bar is sized in a
                // global layout callback. The listener removes itself on its first call, so it
                // runs once per bind even when later layout passes happen. Each bind adds a fresh
                // listener that captures the current item.
                ktdt_card.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // 移除监听器以避免多次调用
                        ktdt_card.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        val width = ktdt_card.width
                        val layoutParams = ktdt_line_two.layoutParams
                        // The bar's width is the card's width scaled by u_num / t_num, both parsed
                        // as doubles. For example, a 300 px card with u_num "3" and t_num "10"
                        // gives a 90 px bar. A count that is not a number, or a zero total, gives
                        // an empty bar.
                        val total = item.bean.t_num.toDoubleOrNull() ?: 0.0
                        val ratio = if (total > 0) (item.bean.u_num.toDoubleOrNull() ?: 0.0) / total else 0.0
                        layoutParams.width =(width*ratio).toInt()
                        ktdt_line_two.layoutParams=layoutParams


                        // iv_bar's margins depend on the ratio. At 0.1 or below, width minus
                        // dp2px(45f) goes in the third margin argument; at 0.9 or above, the same
                        // amount goes in the first. Otherwise the first argument is the bar width
                        // minus half of dp2px(45f), halved by integer division before the
                        // subtraction. For a 300 px card with ratio 0.5 and dp2px(45f) returning
                        // 135, the bar is 150 px and the first argument is 150 - 67 = 83.
                        if(ratio<=0.1){
                            AbScreenUtils.setMargins(iv_bar,0,0,width-AbScreenUtils.dp2px(context, 45f),0)
                        }else if(ratio>=0.9){
                            AbScreenUtils.setMargins(iv_bar,width-AbScreenUtils.dp2px(context, 45f),0,0,0)

                        }else{
                            AbScreenUtils.setMargins(iv_bar,layoutParams.width-AbScreenUtils.dp2px(context, 45f)/2,0,0,0)
                        }
                    }
                })
                //订阅
                holder.getView<LinearLayout>(R.id.dy_view).setOnClickListener {
                    // dy_view passes the whole item to dingyueClick.
                    listener!!.dingyueClick(it,item)
                }

                // The footer is built the same way as in the JJG branch, with the same two-line
                // truncation posted below. Until that post runs, the view shows the icon followed
                // by the full description.
                val text = item.bean.footer.description

                // 创建SpannableString，并设置<img>的内容为你的图标
                val spannable = SpannableString(" $text")
                val drawable = ContextCompat.getDrawable(context, R.mipmap.strategy_text_icon)
                drawable!!.setBounds(0, -AbScreenUtils.dp2px(context, 2f), drawable.minimumWidth, drawable.minimumHeight - AbScreenUtils.dp2px(context, 2f))
                val imageSpan = CenterAlignHotImageSpan(drawable)

                // 设置<img>的样式
                spannable.setSpan(
                    imageSpan,
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // 设置TextView的文本
                holder.getView<TextView>(R.id.description_text_view).text = spannable

                holder.getView<TextView>(R.id.description_text_view).post {
                    val lineCount = holder.getView<TextView>(R.id.description_text_view).lineCount
                    if (lineCount > 2) {

                        val tempStr = text.substring(
                            0,
                            holder.getView<TextView>(R.id.description_text_view).getLayout().getLineEnd(1) - 10
                        )
                        // 创建SpannableString，并设置<img>的内容为你的图标
                        val spannable = SpannableString("  $tempStr...查看全文")
                        // 设置<img>的样式
                        spannable.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(
                            ForegroundColorSpan(Color.parseColor("#0274F4")),
                            spannable.length - 4,
                            spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        // 设置TextView的文本
                        holder.getView<TextView>(R.id.description_text_view)
                            .setText(spannable);
                    }
                }

                desc_card = holder.getView<CardView>(R.id.desc_card)
                desc_card.setOnClickListener {
                    listener!!.ckqwClick(it, item)
                }


                marqueeTextView = holder.getView(R.id.tv_pmd)
                // The ad text is set to itself repeated once, so "AB" displays as "ABAB". The text
                // and click handler are set even when ad is empty; in that case only pmd_card
                // below is hidden.
                marqueeTextView.setText(item.bean.ad + item.bean.ad)
                // 设置单行跑马灯效果
                marqueeTextView.setSingleLine(true)
                // A MARQUEE ellipsize with repeat limit -1 scrolls without end. TextView animates
                // a marquee only while it is selected or focused, which is why the focus settings
                // and setSelected(true) follow.
                marqueeTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                marqueeTextView.setMarqueeRepeatLimit(-1) // -1 表示无限循环
                marqueeTextView.setFocusable(true)
                marqueeTextView.setFocusableInTouchMode(true)
                marqueeTextView.setSelected(true) // 启动跑马灯效果
                marqueeTextView.setOnClickListener {
                    listener!!.paomadengClick(it,item)
                }
                // pmd_card is shown only for a non-empty ad and hidden otherwise, so a recycled
                // holder does not keep the previous item's marquee visible.
                if(item.bean.ad.isNotEmpty()){
                    holder.getView<CardView>(R.id.pmd_card).visibility=View.VISIBLE
                }else{
                    holder.getView<CardView>(R.id.pmd_card).visibility=View.GONE
                }
            }catch (e:Exception){

            }
        } else if (holder.itemViewType == StrategyKindsBean.DTCL) {
            // DTCL cards bind the header, tag and two metric cells. They also bind a number over
            // an image with lock and question-mark icons, and the footer with its icon. This
            // branch sets no gtss or desc_card handler and posts no truncation, so the description
            // is shown in full.
            try {
                //标题
                holder.getView<TextView>(R.id.tv_title).text = item.bean.header.title
                if (item.bean.header.title_color.isNotEmpty()){
                    holder.getView<TextView>(R.id.tv_title).setTextColor(Color.parseColor(item.bean.header.title_color))
                }else{
                    holder.getView<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#000000"))
                }
                //趋势标签
                holder.getView<TextView>(R.id.tv_qs).text = item.bean.type_name
                if (item.bean.type_name.isNotEmpty()) {
                    holder.getView<CardView>(R.id.qs_card).visibility = View.VISIBLE
                    if(item.bean.is_show==1 && item.bean.type_name=="逆向"){
                        holder.getView<TextView>(R.id.tv_qs).setTextColor(Color.parseColor("#FF2525"))
                        holder.getView<CardView>(R.id.qs_card).setCardBackgroundColor(Color.parseColor("#0DFF2525"))
                    }else{
                        holder.getView<TextView>(R.id.tv_qs).setTextColor(Color.parseColor("#0274F4"))
                        holder.getView<CardView>(R.id.qs_card).setCardBackgroundColor(Color.parseColor("#0D0274F4"))
                    }
                } else {
                    holder.getView<CardView>(R.id.qs_card).visibility = View.GONE
                }
                //小秘标签
                if (item.bean.is_mian) {
                    holder.getView<ImageView>(R.id.iv_xm).visibility = View.VISIBLE

                    try {
                        val layoutParams = holder.getView<CardView>(R.id.qs_card).layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = AbScreenUtils.dp2px(context, 4f)
                        holder.getView<CardView>(R.id.qs_card).layoutParams=layoutParams
                    }catch (e:Exception){

                    }

                } else {
                    holder.getView<ImageView>(R.id.iv_xm).visibility = View.GONE

                    try {
                        val layoutParams = holder.getView<CardView>(R.id.qs_card).layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = 0
                        holder.getView<CardView>(R.id.qs_card).layoutParams=layoutParams
                    }catch (e:Exception){

                    }

                }

                // The same two-cell rule as in KTDT applies: each cell's value and label are
                // visible only if the matching grid entry exists.
                if (item.bean.grid.size > 0) {
                    holder.getView<FontTextView>(R.id.tv_nhsy_value).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tv_nhsy_text).visibility = View.VISIBLE

                    holder.getView<FontTextView>(R.id.tv_nhsy_value).text = item.bean.grid[0].value
                    if(item.bean.grid[0].value_color.isNotEmpty()){
                        holder.getView<FontTextView>(R.id.tv_nhsy_value).setTextColor(Color.parseColor(item.bean.grid[0].value_color))
                    }
                    holder.getView<TextView>(R.id.tv_nhsy_text).text = item.bean.grid[0].label
                } else {
                    holder.getView<FontTextView>(R.id.tv_nhsy_value).visibility = View.GONE
                    holder.getView<TextView>(R.id.tv_nhsy_text).visibility = View.GONE
                }

                if (item.bean.grid.size > 1) {
                    holder.getView<FontTextView>(R.id.tv_zdhc_value).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tv_zdhc_text).visibility = View.VISIBLE

                    holder.getView<FontTextView>(R.id.tv_zdhc_value).text = item.bean.grid[1].value
                    if(item.bean.grid[1].value_color.isNotEmpty()){
                        holder.getView<FontTextView>(R.id.tv_zdhc_value).setTextColor(Color.parseColor(item.bean.grid[1].value_color))
                    }
                    holder.getView<TextView>(R.id.tv_zdhc_text).text = item.bean.grid[1].label
                } else {
                    holder.getView<FontTextView>(R.id.tv_zdhc_value).visibility = View.GONE
                    holder.getView<TextView>(R.id.tv_zdhc_text).visibility = View.GONE
                }

                //时间和状态
                holder.getView<TextView>(R.id.tv_time).text =
                    item.bean.header.date + "(" + item.bean.header.status + ")"
                if(item.bean.header.date_color.isNotEmpty()){
                    holder.getView<TextView>(R.id.tv_time).setTextColor(Color.parseColor(item.bean.header.date_color))
                }


                ///数字图片
                GlideUtils.loadDefaultImage(holder.getView<ImageView>(R.id.iv_bg),item.bean.img)
                // num is shown as plain text and colored by a threshold. Values of 50 or more take
                // the first color, so 50 and 73 use it while 49 uses the second.
                holder.getView<FontTextView>(R.id.tv_bg_value).text = item.bean.num.toString()
                if(item.bean.num >=50){
                    holder.getView<FontTextView>(R.id.tv_bg_value).setTextColor(Color.parseColor("#FF2525"))
                }else{
                    holder.getView<FontTextView>(R.id.tv_bg_value).setTextColor(Color.parseColor("#0274F4"))
                }
                //锁
                GlideUtils.loadDefaultImage(holder.getView<ImageView>(R.id.iv_bg_sou),"https://cdn.example/assets/greed/kt_suo.png")
                //问号
                GlideUtils.loadDefaultImage(holder.getView<ImageView>(R.id.iv_bg_wen),"https://cdn.example/assets/greed/wenhao.png")
                // Value and label are made visible first, so every bind starts from the same state
                // before the checks below hide parts of it.
                holder.getView<FontTextView>(R.id.tv_bg_value).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tv_bg_text).visibility = View.VISIBLE
                if(item.bean.is_show==0){
                    holder.getView<ImageView>(R.id.iv_bg_wen).visibility = View.VISIBLE
                    holder.getView<FontTextView>(R.id.tv_bg_value).visibility = View.GONE
                    holder.getView<TextView>(R.id.tv_bg_text).visibility = View.GONE
                }else{
                    holder.getView<ImageView>(R.id.iv_bg_wen).visibility = View.GONE

                }
                // This check runs last and sets the final state. Only when is_look and is_show are
                // both 1 does the lock hide while the value and label stay visible. In every other
                // case the lock shows and the value, label and question-mark icon are hidden.
                if(item.bean.is_look==1 &&item.bean.is_show==1){
                    holder.getView<ImageView>(R.id.iv_bg_sou).visibility = View.GONE
                }else{
                    holder.getView<ImageView>(R.id.iv_bg_sou).visibility = View.VISIBLE
                    holder.getView<FontTextView>(R.id.tv_bg_value).visibility = View.GONE
                    holder.getView<TextView>(R.id.tv_bg_text).visibility = View.GONE
                    holder.getView<ImageView>(R.id.iv_bg_wen).visibility = View.GONE
                }



                // Only the full description with its leading icon is set here; no posted step
                // shortens it.
                val text = item.bean.footer.description

                // 创建SpannableString，并设置<img>的内容为你的图标
                val spannable = SpannableString(" $text")
                val drawable = ContextCompat.getDrawable(context, R.mipmap.strategy_text_icon)
                drawable!!.setBounds(0, -AbScreenUtils.dp2px(context, 2f), drawable.minimumWidth, drawable.minimumHeight - AbScreenUtils.dp2px(context, 2f))
                val imageSpan = CenterAlignHotImageSpan(drawable)

                // 设置<img>的样式
                spannable.setSpan(
                    imageSpan,
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // 设置TextView的文本
                holder.getView<TextView>(R.id.description_text_view).text = spannable

            }catch (e:Exception){

            }
        } else if (holder.itemViewType == StrategyKindsBean.ZCPZ) {
            // ZCPZ cards bind the header, tag, gtss card, two metric cells and a background image.
            // The footer uses the same posted two-line truncation and desc_card handler as JJG and
            // KTDT.
            try {
                //标题
                holder.getView<TextView>(R.id.tv_title).text = item.bean.header.title
                if (item.bean.header.title_color.isNotEmpty()){
                    holder.getView<TextView>(R.id.tv_title).setTextColor(Color.parseColor(item.bean.header.title_color))
                }else{
                    holder.getView<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#000000"))
                }
                //趋势标签
                holder.getView<TextView>(R.id.tv_qs).text = item.bean.type_name
                if (item.bean.type_name.isNotEmpty()) {
                    holder.getView<CardView>(R.id.qs_card).visibility = View.VISIBLE
                    if(item.bean.is_show==1 && item.bean.type_name=="逆向"){
                        holder.getView<TextView>(R.id.tv_qs).setTextColor(Color.parseColor("#FF2525"))
                        holder.getView<CardView>(R.id.qs_card).setCardBackgroundColor(Color.parseColor("#0DFF2525"))
                    }else{
                        holder.getView<TextView>(R.id.tv_qs).setTextColor(Color.parseColor("#0274F4"))
                        holder.getView<CardView>(R.id.qs_card).setCardBackgroundColor(Color.parseColor("#0D0274F4"))
                    }
                } else {
                    holder.getView<CardView>(R.id.qs_card).visibility = View.GONE
                }
                //小秘标签
                if (item.bean.is_mian) {
                    holder.getView<ImageView>(R.id.iv_xm).visibility = View.VISIBLE

                    try {
                        val layoutParams = holder.getView<CardView>(R.id.qs_card).layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = AbScreenUtils.dp2px(context, 4f)
                        holder.getView<CardView>(R.id.qs_card).layoutParams=layoutParams
                    }catch (e:Exception){

                    }

                } else {
                    holder.getView<ImageView>(R.id.iv_xm).visibility = View.GONE

                    try {
                        val layoutParams = holder.getView<CardView>(R.id.qs_card).layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = 0
                        holder.getView<CardView>(R.id.qs_card).layoutParams=layoutParams
                    }catch (e:Exception){

                    }

                }

                //跳转推送
                gtss_card = holder.getView<CardView>(R.id.gtss_card)
                gtss_card.setOnClickListener {
                    listener!!.gtssClick(it, item)
                }
                holder.getView<TextView>(R.id.tv_gtss).text = item.bean.jump_title

                // grid[0] and grid[1] fill the two cells with the show-or-hide rule. Unlike KTDT,
                // these cells get no click handlers.
                if (item.bean.grid.size > 0) {
                    holder.getView<FontTextView>(R.id.tv_nhsy_value).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tv_nhsy_text).visibility = View.VISIBLE

                    holder.getView<FontTextView>(R.id.tv_nhsy_value).text = item.bean.grid[0].value
                    if(item.bean.grid[0].value_color.isNotEmpty()){
                        holder.getView<FontTextView>(R.id.tv_nhsy_value).setTextColor(Color.parseColor(item.bean.grid[0].value_color))
                    }
                    holder.getView<TextView>(R.id.tv_nhsy_text).text = item.bean.grid[0].label
                } else {
                    holder.getView<FontTextView>(R.id.tv_nhsy_value).visibility = View.GONE
                    holder.getView<TextView>(R.id.tv_nhsy_text).visibility = View.GONE
                }

                if (item.bean.grid.size > 1) {
                    holder.getView<FontTextView>(R.id.tv_zdhc_value).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tv_zdhc_text).visibility = View.VISIBLE

                    holder.getView<FontTextView>(R.id.tv_zdhc_value).text = item.bean.grid[1].value
                    if(item.bean.grid[1].value_color.isNotEmpty()){
                        holder.getView<FontTextView>(R.id.tv_zdhc_value).setTextColor(Color.parseColor(item.bean.grid[1].value_color))
                    }
                    holder.getView<TextView>(R.id.tv_zdhc_text).text = item.bean.grid[1].label
                } else {
                    holder.getView<FontTextView>(R.id.tv_zdhc_value).visibility = View.GONE
                    holder.getView<TextView>(R.id.tv_zdhc_text).visibility = View.GONE
                }

                //时间和状态
                holder.getView<TextView>(R.id.tv_time).text =
                    item.bean.header.date + "(" + item.bean.header.status + ")"
                if(item.bean.header.date_color.isNotEmpty()){
                    holder.getView<TextView>(R.id.tv_time).setTextColor(Color.parseColor(item.bean.header.date_color))
                }

                ///图片
                GlideUtils.loadDefaultImage(holder.getView<ImageView>(R.id.iv_bg),item.bean.img)

                // After item.bean.img is loaded into iv_bg above, the footer repeats the
                // icon-and-description build of the other branches.
                val text = item.bean.footer.description

                // 创建SpannableString，并设置<img>的内容为你的图标
                val spannable = SpannableString(" $text")
                val drawable = ContextCompat.getDrawable(context, R.mipmap.strategy_text_icon)
                drawable!!.setBounds(0, -AbScreenUtils.dp2px(context, 2f), drawable.minimumWidth, drawable.minimumHeight - AbScreenUtils.dp2px(context, 2f))
                val imageSpan = CenterAlignHotImageSpan(drawable)

                // 设置<img>的样式
                spannable.setSpan(
                    imageSpan,
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // 设置TextView的文本
                holder.getView<TextView>(R.id.description_text_view).text = spannable

                // This is the same deferred check as in JJG. After layout, text that wraps past
                // two lines is replaced by a shortened copy that ends in the colored suffix.
                holder.getView<TextView>(R.id.description_text_view).post {
                    val lineCount = holder.getView<TextView>(R.id.description_text_view).lineCount
                    if (lineCount > 2) {

                        val tempStr = text.substring(
                            0,
                            holder.getView<TextView>(R.id.description_text_view).getLayout().getLineEnd(1) - 10
                        )
                        // 创建SpannableString，并设置<img>的内容为你的图标
                        val spannable = SpannableString("  $tempStr...查看全文")
                        // 设置<img>的样式
                        spannable.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(
                            ForegroundColorSpan(Color.parseColor("#0274F4")),
                            spannable.length - 4,
                            spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        // 设置TextView的文本
                        holder.getView<TextView>(R.id.description_text_view)
                            .setText(spannable);
                    }

                }
                // As in the JJG and KTDT branches, the handler captures this bind's item, so a
                // recycled card reports the item it currently shows.
                desc_card = holder.getView<CardView>(R.id.desc_card)
                desc_card.setOnClickListener {
                    listener!!.ckqwClick(it, item)
                }
            }catch (e:Exception){

            }
        }
    }
}
