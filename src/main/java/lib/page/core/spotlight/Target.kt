package lib.page.core.spotlight

import android.graphics.PointF
import android.view.View
import lib.page.core.spotlight.effet.Effect
import lib.page.core.spotlight.effet.EmptyEffect
import lib.page.core.spotlight.shape.Circle
import lib.page.core.spotlight.shape.Shape

/**
 * Holds one focus point and shape, plus optional lists of anchors and shapes for a group that is
 * focused together. Instances are made through Builder.
 */
class Target(
    /**
     * 타겟의 중말 위치(포컬 포인트)
     */
    val anchor: PointF,

    /**
     * 공통 타겟의 집합를 공통으로 한번에 관리
     */
    val anchors: List<PointF>,
    /**
     * 포커스 대상의 모양(모양 객체)
     */
    val shape: Shape,

    /**
     * 공통 타겟의 집합를 공통으로 한번에 관리
     */
    val shapes: List<Shape>,

    /**
     * 이펙트(애니메이션) 객체.
     */
    val effect: Effect,

    /**
     * 타겟의 오버레이 뷰
     */
    val overlay: View?,

    /**
     * 타겟에 바인딩 시킬 리스너
     */
    val listener: OnTargetListener?) {

    /**
     * [Target] 의 빌더 객체
     */
    class Builder{
        /**
         * 타겟의 중앙점(포인트)
         */
        private var anchor: PointF = DEFAULT_ANCHOR

        /**
         * 공통 타겟의 집합을 하나의 포커싱으로 한번에 제어
         */
        private var anchors: List<PointF> = emptyList()

        /**
         * 포커스 대상의 모양.
         */
        private var shape: Shape = DEFAULT_SHAPE

        /**
         * 공통 타겟의 집합을 하나의 포커싱으로 한번에 제어하기 위한 모양들
         */
        private var shapes: List<Shape> = emptyList()

        /**
         * 이펙트 (애니메이션)
         */
        private var effect: Effect = DEFAULT_EFFECT

        /**
         * 타겟에 해당하는 오버레이 뷰
         */
        private var overlay: View? = null

        /**
         * 타겟에 바인딩 시킬 리스너
         */
        private var listener: OnTargetListener? = null


        /**
         * PointF is mutable, and this one instance is shared by every Target built without an
         * anchor, so changing it changes all of them.
         */
        companion object{
            private val DEFAULT_ANCHOR = PointF(0f, 0f)
            private val DEFAULT_SHAPE = Circle(100f)
            private val DEFAULT_EFFECT = EmptyEffect()
        }

        /**
         * 빌더로 타겟 객체를 반환 받는다.
         */
        fun build(): Target {
            // Fields never set on the builder keep their defaults: anchor (0, 0), empty lists,
            // EmptyEffect, and no overlay or listener.
            return Target(anchor, anchors, shape, shapes, effect, overlay, listener)
        }

        /**
         * 타겟의 위치를 설정하는 역할
         * @param [x] 조절할 X 좌표
         * @param [y] 조절할 Y 좌표
         * @return [Builder]
         */
        fun anchorAt(x: Float, y: Float): Builder {
            return setAnchor(PointF(x, y))
        }

        /**
         * 타겟의 위치을 객체를 통해 설정을 하게 되는 역할
         * @param [anchor] 포커싱할 좌표의 PointF 객체
         * @return [Builder]
         */
        fun setAnchor(anchor: PointF): Builder {
            this.anchor = anchor
            return this
        }


        /**
         * 포커싱 타겟을 뷰 객체를 통해서 바인딩 된 뷰의 좌표로 맞추는 역할
         * @param [view] 바인딩 할 뷰 객체
         * @return [Builder]
         */
        fun anchorToView(view: View): Builder {
            // Gives the view's center in window coordinates: a view at (40, 200), 100 wide and 50
            // high, gives (90, 225). Before layout the width and height are 0, so the anchor falls
            // on the top-left corner.
            val point = IntArray(2)
            view.getLocationInWindow(point)
            val x = point[0] + view.width / 2f
            val y = point[1] + view.height / 2f
            return anchorAt(x, y)
        }

        /**
         * 포커싱 타겟을 뷰를 통해서 바인딩 된 뷰의 좌표로 맞추는 역할
         * @param [views] 한개 이상의 뷰 객체들
         * @return [Builder]
         */
        fun anchorToViews(views: List<View>): Builder {
            // One buffer serves every view, and its values are copied into a new PointF before the
            // next call overwrites them.
            val point = IntArray(2)
            val result = arrayListOf<PointF>()
            for(view in views) {
                view.getLocationInWindow(point)
                val x = point[0] + view.width / 2f;
                val y = point[1] + view.height / 2f;
                result.add(PointF(x,y))
            }
            // Fills only anchors, and the single anchor keeps its current value. An empty views
            // list gives empty anchors.
            return setAnchors(result)
        }

        /**
         * [anchors] 바인딩 시킬 Point 집합 객체
         * @return [Builder]
         */
        fun setAnchors(anchors: List<PointF>): Builder {
            this.anchors = anchors
            return this
        }

        /**
         * 타겟의 모양을 설정하는 역할
         * @param [shape]
         * @return [Builder]
         */
        fun setShape(shape: Shape): Builder {
            this.shape = shape
            return this
        }

        /**
         * 타겟의 오버레이 뷰를 설정한다.
         * @param [overlay] 화면에 보여줄 오버레이 뷰
         * @return [Builder]
         */
        fun setOverlay(overlay: View): Builder {
            this.overlay = overlay
            return this
        }

        /**
         * 타겟에 바인딩 시킬 리스너
         */
        fun setListener(listener: OnTargetListener): Builder {
            this.listener = listener
            return this
        }
    }
}
