/*
 * A single data holder whose public fields span news, match, guess, topic, comment, user, wallet
 * and video data, plus some thirty nested data classes for the objects those fields point to. Only
 * id, content, imgurl and type carry xUtils @Column annotations, so a row of the TTNews table
 * keeps just those four values and every other field is left out of it. The class and all nested
 * types except UploadVideoAuth implement Serializable, so a TTNews can be written out with its
 * whole graph of lists, nested objects and child TTNews records. No method validates or links
 * fields; callers read and write the public fields directly.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "TTNews")
public class TTNews implements Serializable{

	/**
	 * Int markers telling a title entry from a data entry; no code in this class reads them, and
	 * they are ints while the persisted type field is a String.
	 */
	public static final int TYPE_TITLE = 0;
	public static final int TYPE_DATA = 1;
	public static ArrayList<Content> contents;
	/**
	 * Fixed stream version: objects serialized earlier still deserialize after fields are added,
	 * but changing this number makes those streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -5784346171835583320L;
	/**
	 * Primary key and the value toString returns; being a String, ids such as "12" and "012" are
	 * different keys.
	 */
	@Column(name = "id", isId = true)
	public String			id;
	@Column(name = "content")
	public String			content;
	@Column(name = "imgurl")
	public String			imgurl;
	@Column(name = "type")
	public String			type;

	/**
	 * Plain int with no annotation or accessor; it starts at 0 and nothing in this class sets it.
	 */
	public  int lose;

	/**
	 * No-argument constructor, which xUtils uses to build objects when reading rows; every field
	 * gets its Java default or its declared initializer, such as chooseId -1 and isFirst true.
	 */
	public TTNews() {
	}

	/**
	 * Keeps the caller's list reference in pic_list without copying, so later changes to that list
	 * show through this object; all other fields keep their defaults.
	 */
	public TTNews(List<TTNews> pic_list) {
		this.pic_list = pic_list;
	}

	/**
	 * Stores the given Img list by reference in img. A bare null argument fits both this and the
	 * List<TTNews> constructor, and since ArrayList<Img> is not a subtype of List<TTNews> neither
	 * is more specific, so new TTNews(null) does not compile without a cast.
	 */
	public TTNews(ArrayList<Img> img) {
		this.img = img;
	}

	/**
	 * The field is public as well, so this getter, the setter below and direct field access all
	 * see the same value; this is the only accessor pair in the class.
	 */
	public String getTitle_against() {
		return title_against;
	}

	public void setTitle_against(String title_against) {
		this.title_against = title_against;
	}


	/**
	 * Returns the id alone, so an object with no id returns null here, and string concatenation
	 * then shows it as "null".
	 */
	@Override
	public String toString() {
		return id;
	}

	public boolean isChecked;   //用来判断是否投注了
	public int totalnum; //总投注金币数
	public int tipcount;//表示投注金币数
	/**
	 * String counterpart of tipcount; nothing here converts between the two, so each is set on its
	 * own.
	 */
	public String tips_count;
	public List<Option> options;

	/**
	 * Each element is a full TTNews and is serialized along with this one.
	 */
	public List<TTNews> rewards;



	  public ArrayList<String> supImgs;

	/**
	 * Feed entry body bundling its images, author User and counters; serializing a Content also
	 * writes each Img and the User it references.
	 */
	public static class Content implements Serializable{

		public   String type;    //表示类型 content/video
		public   String title;
		public   String text;
		public   String source;
		public   ArrayList<Img> mImg_arrs;
		public   String video;
		public   int like_total;
		public   int forward_total;
		public   int comment_total;
		public   boolean is_liked;
		public   boolean is_forward;
		public   boolean is_comment;
		public   long createDate;
		public   int id;
		public long modifyDate;
		public String feedType;
		public String showType;
		public int view_count;
		public boolean is_top;
		public int forward_id;
		public User user;
		public String share_link;
	}
	/**
	 * Reply record with two User references, p_user and user; if both point to one User object,
	 * Java serialization writes it once and restores it as one shared object.
	 */
	public static class Comment implements Serializable{
		public int id ;
		public  String source;
		public   String text;
		public   ArrayList<Img> mImg_arrs;
		public   User p_user;
		public  User user;
		public  int like_total;
		public  boolean is_liked;
		public  int comment_total;
		public  boolean is_comment;
		public  long createDate;
	}
	/**
	 * follow_total and f_total are separate counters that nothing here keeps in step.
	 */
	public static class Community implements Serializable{
		public String description;
		public String name;
		public String backgroundimg;
		public   int follow_total;
		public   long createDate;
		public long modifyDate;
		public int f_total;
		public int id;
		public String icon;
	}
	/**
	 * community_total is stored, not computed from the list, so it can differ from
	 * communities.size().
	 */
	public static class CommunityList implements Serializable{
		public int id;
		public String name;
		public   ArrayList<Community> communities;
		public   int community_total;
		public   long createDate;
		public long modifyDate;

	}
	/**
	 * Profile snapshot referenced by Content and Comment; its dates are Strings here while Content
	 * keeps long timestamps.
	 */
	public static class User implements Serializable{

		public  String   userCreateDate;
		public  String  usermodifyDate;
		public int  userGender;
		public String   userIcon;
		public int userId	;
		public String 	userNickName;
		public String 	userRealName;
	}
	/**
	 * An unfilled Img has imgwidth and imgheight 0, so an integer ratio such as imgwidth /
	 * imgheight on it throws ArithmeticException.
	 */
	public static class Img implements Serializable {

		public  String thumbnail;
		public  String imgurl;
		public  int   imgwidth;
		public  int   imgheight;
		public  boolean isSingleFrame;

	}
	public static class PerValues implements Serializable{

		public String  perVLocationno;
		public int  perVGender;
		public String  perVLocation;
		public String  perVBirthday;
		public String  perVContact;
	}

	/**
	 * The field vImgs below shares its name with the nested class vImgs; Java keeps type and field
	 * names apart, so the declaration compiles, but in an expression the simple name vImgs means
	 * the field.
	 */
	public static class vAnswer implements Serializable{
		public int vId;
		public int vUserId;
		public String vAutherName;
		public String vIcon;
		public int vTopicId;
		public String vNickName;
		public String vContent;
		public long vCreateDate;
		public long vModifyData;
		public int getvSumofComment;
		public int vSumofLike;
		public int vIsLike;
		public ArrayList<vImgs> vImgs;
		public static class vImgs implements Serializable{

			public String vImgsThumb;
			public String vImgsIarge;
			public int vImgsWidth;
			public int vImgsHeight;

		}
	}
	/**
	 * Its myImgs class has the same four fields as vAnswer.vImgs but is a distinct type, so a list
	 * of one cannot be assigned to a list of the other.
	 */
	public static class MyAnswerDto implements Serializable{

		public  int myId;
		public  int myUserId;
		public String myContent;
		public ArrayList<myImgs> myImgs;
		public static class myImgs implements Serializable{

			public String vImgsThumb;
			public String vImgsIarge;
			public int vImgsWidth;
			public int vImgsHeight;

		}
	}

	public static class OtherRepCom implements Serializable{
		public String otherTitle;
		public String otherContent;
		public String otherIcon;
		public String otherNickName;
		public int otherUserId;
		public int otherId;
	}

	public static class Tag implements Serializable{

		public int tagId;
		public String tagName;

	}
	/**
	 * Element type of the redImgs list field; wherever a bare redImgs appears in an expression
	 * inside TTNews, it means that field, not this class.
	 */
	public static class redImgs implements Serializable{

		public String redImgsThumb;
		public String redImgsIarge;
		public int redImgsWidth;
		public int redImgsHeight;
	}
	/**
	 * Element type of topicDetailCommentList; ids such as tdpPid and tdpAnswerId are plain ints
	 * whose unset value is 0.
	 */
	public static class TopicDetailComment implements Serializable{
			public int tdpAnswerId;
			public int   tdcUserId;
			public String tdcNickName;
			public String tdcIcon;
			public String tdcPNickName;
			public String tdPMemberCode;
			public int tdPMemberTypeId;
			public String tdMemberCode;
			public int tdMemberTypeId;
			public int tdpPid;
			public String tdpContent;
			public long tdpCreate_date;
			public int tdpId;
			public int n_member_type_id;
			public int p_n_member_type_id;
		}
	/**
	 * MyInfo implements Serializable, so a TTNews whose myInfo is non-null can be serialized.
	 */
	public static class MyInfo implements Serializable{

		public int infoId;
		public String memberCode;
		public int memberTypeId;
		public String nickName;
		public int rank;
		public String infoIcon;
		public int matchNum;
		public int profit;
		public int n_member_type_id;

	}

	/**
	 * RankData implements Serializable, so a rankData list holding elements is written with the
	 * TTNews.
	 */
	public static class RankData implements Serializable{

		public int rankId;
		public String rankMemberCode;
		public int rankMemberTypeId;
		public int rankAmountMoney;
		public String rankNickName;
		public int rankRank;
		public String rankIcon;
		public int rankMatchNum;
		public int rankProfit;

	}
	/**
	 * Match summary held by the commentedDetailData field; scores are Strings, so
	 * "10".compareTo("2") is negative and numeric order needs parsing first.
	 */
	public static class CommentedDetailData implements Serializable{

		public String atname;	//客队名字
		public String htname;	//主队名字
		public String atscore;	//客队比分
		public String htscore;	//主队比分
		public String atlogo;    //客队logo
		public String htlogo;    //主队logo
		public String tourname;  //所属联赛名
		public String mtime;    //比赛开始时间
		public int atid;    //客队ID
		public int htid;    //主队ID
		public int utourid;    //联赛ID
		public int group_id; //分组ID
		public int eid;     //竞猜ID
		public int etype;	//竞猜类型
		public int status_id; //竞猜状态
		public int has_tip;
		public String comDetStatus; // 我的评论详情状态

	}
	/**
	 * Held by detCommentData; it repeats eid, etype and tipcount that TTNews also declares, and
	 * setting one copy leaves the other unchanged.
	 */
	public static class DetCommentData implements Serializable{
		public String odata;
		public String choice;
		public String cont;
		public String pt;
		public String fname;
		public String ctime;
		public int detStatus;
		public String detTitle;
		public int detiId;
		public int etype;
		public int eid;
		public int otype;
		public double wins;
		public int uid; // 竞猜主id
		public String ror;
		public int sam;
		public int isv;
		public int settled;
		public int tipcount;

	}
	public static class Jobs implements Serializable{

		public int id;
		public String jobname;
		public int finished;
		public String icon;
		public int jobcount;
		public int jobpoints;
	}
	/**
	 * Values are stored as given; nothing here checks that userpoint lies between pointmin and
	 * pointmax.
	 */
	public static class Point implements Serializable{

		public int grade;
		public int gold;
		public int pointmax;
		public int pointmin;
		public int tgold;
		public int userpoint;
		public int distances;
	}
	public static class ThirdPartyData implements Serializable{

		public  String thirdPartyName;
		public  String thirdPartyUrl;
		public  String sort;
	}

	/**
	 * Empty type with no fields; inside TTNews the simple name location in an expression refers to
	 * the String field of that name, not to this class.
	 */
	public static class location implements Serializable{}

	/**
	 * The one nested type without Serializable, so writing it with ObjectOutputStream throws
	 * NotSerializableException; no TTNews field holds it, which keeps TTNews itself serializable.
	 */
	public static class UploadVideoAuth {
		public String RequestId;
		public String UploadAuth;
		public String Address;
		public String videoId;
	}
	public static class VideoInfo implements Serializable{
		public String video_path;
		public String video_img;
		public String video_name;
		public long video_size;
		public long video_duration;
		public String video_title;
		public String video_desc;
	}
	/**
	 * Element type of the options list; voteCount is kept per option and is not summed into any
	 * TTNews total here.
	 */
	public static class Option implements Serializable{
		public int id;
		public String optionName;
		public int voteCount;
	}
	public static class Recommed implements Serializable{
		public int jump_id;
		public int jump_type;
		public String shareurl;
		public String tag;
		public String title;
		public String type;
		public String url;
	}
	/**
	 * Three-level chain: a CustomNewsSecondary carries status, CustomNewsRoot's code and count,
	 * and CustomNewsBase's icon, id, keywords and name. Declaring a subclass before its superclass
	 * is legal in Java, and because the base is Serializable, fields from all three levels are
	 * written.
	 */
	public static class CustomNewsSecondary extends CustomNewsRoot implements Serializable{
		public int status;
	}
	public static class CustomNewsRoot extends CustomNewsBase implements Serializable{
		public String code;
		public int count;
	}
	public static class CustomNewsBase implements Serializable{
		public String icon;
		public int id;
		public String keywords;
		public String name;
	}
	public static class RecommendAuthor implements Serializable{
		public String authorDescription;
		public String authorHeadImage;
		public String authorId;
		public String authorName;
		public String authorProfile;
	}
	public ArrayList<Img> img; //表示多图消息图片[img1,img2,img3]每个图片为url和标题的对象
	public String size;
	public int picnum;
	public String picimgurl;
	public String picsList;
	public String picthumbnailimgurl;
	public String source;
	public   String title;
	public String  purl;
	public   String   mtime;
	public  String keywords;
	public  String logo1;
	public String logo2;
	public   String team1;
	public String team2;
	public   String stadium;
	public   String grade;
	public   String play_type = null;
	public   String description;
	public  String  sctionpath;
	public   int play_count;
	public String status;
	public  String member_code;
	public   String labelDetailTopImg;
	public   String channelType;;
	public   String newsId;
	public String notice_title;
	public  String  notice_content;
	/**
	 * Self-typed lists like this one, options_guess, mark_list, lineup, packages, section and
	 * substitute_list nest whole TTNews records; serialization walks all of them, and Java
	 * back-references let a record appear twice or point back to a parent without looping.
	 */
	public  List<TTNews> missing;
	public  boolean hasNewInfo;
	public  boolean hasNewNotice;
	public  boolean hasNewLike;
	public  boolean hasNewReply;
	public  boolean hasNewTopicReply;
	public  boolean hasNewTopicLike;
	public int sort;
	public int guessId;  //编号
	public  int guessMatchId;   //赛事ID
	public   String guessTitle;    //标题名称
	public   int guessHostId;      //主队ID
	public int guessGuestId;    //客队ID
	public  String guessHostLogo;      //主队LOGO
	public  String guessGuestLogo;      //客队LOGO
	public String guessHostName;   //主队名称
	public String guessGuestName; //客队名称
	public int guessRId ;   //竞猜记录
	public  int guessStatus; //竞猜竞猜状态
	public long guessMatchDate ;
	public  long guessCreateDate;
	public int guessPlayType;  //移动端展示竞猜类型
	public  String  guessOddsCode ;     //移动端展示赔率代码
	/**
	 * Odds are doubles, so 1.1 + 2.2 gives 3.3000000000000003 rather than 3.3, and exact display
	 * needs rounding.
	 */
	public double guessOdds;
	public   String guessOddsType;
	public   String guessBillType;
	public   int guessBillId;
	public   int guessBillNum;
	public   String guessSerialNo;
	public   int guessUserId;
	public   int  guessAmount;
	public   int guessCurrentAmount;
	public  int guessFixedOdds;
	public   long guessBuyDate;
	public   long guessChargeDate;
	public   int guessIsWin;
	public  String guessEtsa;
	public String guessEtsb;
		public int win;
		public int favoriteCount;
		public   double odds;
		public  double optionOdds;
		public String optionName;
	public   String guessHostScore;
	public   String guessGuestScore ;
	public  String guessHalfHostScore;
	public String guessHalfGuestScore;
	public   String guessHostYellowCard;
	public   String guessGuestYellowCard;
	public   String guessHostRedCard ;
	public  String guessGuestRedCard ;
	public   String guessPlayMinute;
	public   String guessMatchNum ;
	public   int guessBillStatus;
	public   String guessHostFullName;
	public  String guessPsa;
	public String guessPsb;
	public   String guessGuestFullName;
	public   int guessJcId;
	public   String guessLeagueName ;
	public  int guessCount;
	public   int guessBetAmount ;
	public   String guessPlayMinuteExtra ;
	public  String guessMatchPeriod ;
	public String guessSimpleName;
	public  List<TTNews> options_guess;
	public int template;
	public   int position;
	public   int pushstatus;
	public   String usercomment ;
	public String commenturl ;
	public   String sendcommenturl;
	public    String cu_nick;
	public    String cu_icon;
	public   String lu_nick;
	public int chatRoomStatus;
	public   String lu_icon;
	public int best_order;
	public int clientuser_id;
	public String updatetime;
	public long createtime;
	public int leaguetable_avaliable;
	public  int utourid;
	public  String tourname;
	public  int htid;
	public  String htname;
	public   String   htlogo;
	public   String htscore;
	public  int atid ;
	public   String  atname;
	public      String    atlogo;
	public   String atscore;
	public int  commentCount;   //评论人数

	public int chatRoomId;
	public  int betcount;
	public   int guessSourceType;
	public   String upload;
	public  String username;
	public int isoftop;
	public int goals_in_tournamet;
	public  int tournament_id;
	public   String tournament_letter;
	public  String tournament_name;
	public   int matches_played_in_tournament;
	public  String nationality;
	public String nationality_url;
	public  int member_type_id;
	public   int unique_tournament_id ;
	public  String unique_tournament_letter ;
	public  String  unique_tournament_name;

	public  int votaId;
	public int id_type;
	public  int sourceid;
	public int votaStatus ;
	public int eid;
	public int etype;
	public String  repContent;
	public String  repNickName;
	public int repId;
	public int repNMemberTypeId;
	public int repUserId;
	public String repIcon;
	public String  repMemberCode;
	public long repCreateDate;
	public String  repTitle;
	public int repStatus;
	public String color;
	public int imgType;
	public int	repIdType;
	public int	repTopicId;
	public int   guessPrizeStatus;
	public String label_type;
	public String time_url;
	public String shorttitle;
	public   String  label;
	public   int   imageId;
	public String icon;
	public String topnews;
	public String cName;
	public       String  sharetext;
	public   String    	newType;
	public String shareurl;
	public String editornews  ;
	public String editorlist;
	public String newspapertype;
	public int hot_count;
	public int tdSumOfComment;
	public int tourid ; //俱乐部ID
	public ArrayList<Recommed> recommeds; //推荐接口
	public ArrayList<Tag> redTags; //话题
	public String redContent;
	public int  redId;
	public ArrayList<redImgs> redImgs; //图片
	public int newInfoCount;
	public   int  topicId ;
	public String  redIcon;
	public ArrayList<TopicDetailComment> topicDetailCommentList;
	public  String  repAuthName;
	public String keyword;
	public int supUserId;
	public int redSumofAnswer;
	public int topicAnswerId;
	public  int redSumofFollow;
	public  String supTitle;
	public String supNickName;
	public  int  redIsFollow;
	public  String   supIcon;
	/**
	 * Field named after its own type; inside TTNews an expression such as vAnswer.vId reads this
	 * field, because a variable name wins over a type name when both fit.
	 */
	public vAnswer vAnswer;
	public int supIdType;
	public MyAnswerDto repMyAnswerDto;
	public long topicCreateDate;
	public String topicContent;
	public long topicAnswerCreateDate;
	public int supStatus;
	public OtherRepCom repOtherRepCom;
	public int redStatus;
	public   int  userId;
	public int supTopicId;
	public String redTitle;
	public MyInfo myInfo;
	public String supContent;
	public String topic_icon;
	public String topic_name;
	public int topic_id;
	/**
	 * Paging values are stored as received; totalPages is not derived from total and pageSize
	 * here, so with total 45 and pageSize 20 it reads 3 only if the sender set it.
	 */
	public int pageSize;
	public int total;
	public int pageNumber;
	public int totalPages;
	public String p_comment_content;
	public String image;
	public    String nextLastId;
	public    String summary;
	public   String readContent;
	public   long pub_date;
	public   long	day_date_order;
	public    String adv;
	/**
	 * createTime, createtime, create_date and createDate are four separate fields; writing one
	 * leaves the others at 0.
	 */
	public long createTime;
	public      String readType;
	public    int cid;
	public   int result;
	public   String    	location;
	public   String keysearchurl;
	public String comment;
	public   String guessRemark;
	public   String guessHeadImage;
	public    String guessUserName;
	public   String loginurl;
	public   String search_word;
	public   String searchurl;
	public   long liveid;
	public  String handle;
	public   String address;
	public  String remark;
	public   int count;
	public   String register;
	public   int level;
	public   int is_like;
	public    String likeurl;
	public    String regiontitle;
	public   long systime;
	/**
	 * True in every newly constructed object; one restored by Java deserialization takes the
	 * written value instead.
	 */
	public  boolean isFirst=true;
	public   String livephoto;
	public   long billCreateDate;
	public   String ad;
	public long billModifyDate;
	public  int id_match;
	public long create_date; //用于查询比赛时间线
	public long newstime;
	public   String videourl;
	public int red_packet_id;
	public int billStatus;
	public   String audiourl;
	public String resetpwdvcode;
	public  String resetpwd;
	public   String bold;
	public    String details;
	public   String vip_expire;
	public String link;
	public    String  authorId;
	public int isLike;
	public   String new_vip_expire ;
	public  long live_time;
	public   String subscribe;
	public int followTopicCount;
	public int new_vip_id;
	public int is_vip;
	public   String codeverify;
	public   boolean redIsRecommand ;
	public String user_create;
	public  int live_status;
	public int is_new_vip;
	public     long  end_time;
	public String       usersub;
	public int status_raw;
	public  String analysis;
	public String pos_GMDF;
	public   String sectionidurl;
	public int returnAmount;
	public String  package_name;
	public int  package_count;
	public int  guessRecomendNum;
	public int profit;
	public int news_type;
	public int guessSourceId;
	public int suggest;
	public long end_date;
	public boolean hasNewSubscribe;  //专栏是否订阅了
	public String specialNewsList;   //专栏是否列表
	public String specialTitle;     //专栏标题

	public String specialContent;
	public String  specialIsoftop; //判断专栏是否置顶
	public String specialIsofhidden; //判断专栏是否取消置顶
	public String addsub;
	public int amount;
	public String auth_name;
	public int authentication;
	public String author;
	public String authorAuthentication;
	public String authorDescription;
	public String authorHeadImage;
	public String authorName;
	public String authorSubscribe;
	public String autohrDescription;
	public String away_team;
	public int away_team_id;
	public String away_team_logo;
	/**
	 * Nested TTNews for one side's players; home_team_players and player_status follow the same
	 * self-typed pattern, so one record can hold another full record per team.
	 */
	public TTNews away_team_players;
	public String away_team_score;
	public String away_team_score_final;
	public long begin_date;
	public long begin_time;
	public int billId;
	public int billOrders;
	public int billTgoldNum;
	public String billTitle;
	public int billTurnType;
	public int category;
	public int champion_id;
	public String chatRoomcCreateTime;
	public String chatroomid;
	public int choiceId;
	public String city;
	public int closingDate;
	public String columns;
	public int comcount;
	public String comment_content;
	public int comment_id;
	public long comment_time;
	public CommentedDetailData commentedDetailData;
	public int commentnum;
	public ArrayList<Comment> comments;
	public String country;
	public long createDate;
	public String createUser;
	public int data_type;
	public long deadline;
	public int deleted;
	public String desc;
	public DetCommentData detCommentData;
	public String detail;
	public String detailurl;
	public String docid;
	public long duration;
	public String flashnews_content;
	public String font_color;
	public String formation;
	public int gender;
	public int gold;
	public int gold_type;
	public int group_id;
	public int guessBackAmount;
	public int guessBillAmount;
	public long guessBillCreateDate;
	public long guessBillModifyDate;
	public String headDuration;
	public String headimage;
	public int height;
	public String home_team;
	public int home_team_id;
	public String home_team_logo;
	public TTNews home_team_players;
	public String home_team_score;
	public String home_team_score_final;
	public String html5path;
	public String htmlurl;
	/**
	 * img_url_list, imglist and imgs are independent image collections of different types, Strings
	 * versus TTNews arrays, and nothing here fills one from another.
	 */
	public List<String> img_url_list;
	public TTNews[] imglist;
	public TTNews[] imgs;
	public int index;
	public int is_best;
	public List<Jobs> jobs;
	public int jump_id;
	public int jump_type;
	public String[] keys;
	public String lable;
	public int likenum;
	public List<TTNews> lineup;
	public String live_url;
	public String login;
	public ArrayList<CommunityList> mCommunityList;
	public List<TTNews> mark_list;
	public String match_time;
	public int mode;
	public long modifyDate;
	public ArrayList<Community> myCommunity;
	public int n_member_type_id;
	public String name;
	public int newContent;
	public int news_id;
	public String newspaper_id;
	public String newspaper_img_url;
	/**
	 * nick, nick_name and nickname are distinct fields, as are userid, user_id and userId; nothing
	 * here copies a value between them.
	 */
	public String nick;
	public String nick_name;
	public String nickname;
	public int notice_type;
	public int num;
	public int odds_avalible;
	public int onlineNum;
	public int online_users;
	public String orderProperty;
	public int orders;
	public String package_id;
	public int package_type;
	public List<TTNews> packages;
	public String pcVideourl;
	public int pdfId;
	public String pdfurl;
	public String perDesc;
	public String perIcon;
	public String perNickname;
	public int perReturncode;
	public int perReturnuid;
	public int perUid;
	public String perUuid;
	public PerValues perValues;
	public int pid;
	public String platform;
	public TTNews player_status;
	public Point point;
	public String portrait;
	public long pubdate;
	public List<RankData> rankData;
	public int rec_switch;
	public long redCreateDate;
	public long redModifyDate;
	public int relation_news_id;
	public String relation_news_imgurl;
	public String relation_news_title;
	public int relation_news_type;
	public String removesub;
	public int repMemberTypeId;
	public String resetpwdverify;
	public String roomId;
	public boolean room_status;
	public int score;
	public String searchProperty;
	public String searchValue;
	public String searchcontent;
	public List<TTNews> section;
	public String separate;
	public int shirt_number;
	public int sortType;
	public String standardVideourl;
	public long start_time;
	public int start_xi;
	public int stat_count;
	public String stream_addr;
	public String streamname;
	public int subscribeCount;
	public int substitute;
	public List<TTNews> substitute_list;
	public String suggest_type;
	public String supAuthName;
	public long supCreateDate;
	public int superLiveId;
	public int superLiveStatus;
	public String superVideourl;
	public String tag;
	public int tdSumOfLike;
	public int team_result;
	public int tgold;
	public ArrayList<ThirdPartyData> thirdPartyDatas;
	public String thumbnail;
	public long time;
	public long time_create;
	public String time_string;
	public String title_against;
	/**
	 * Writing the object succeeds only if the runtime List and Map objects are serializable, as
	 * ArrayList and HashMap are; a non-serializable implementation makes writeObject throw
	 * NotSerializableException.
	 */
	public List<Map<String, String>> topLists;
	public long topicAnswerModifyDate;
	public String topicImg;
	public String topicName;
	public int topicNumofFollow;
	public int topicNumofTopic;
	public String topicTitle;
	public String topic_description;
	public int totalNum;
	public String tournament;
	public int touserid;
	public String tousername;
	public String typename;
	public String unique_tournament;
	public int unlikenum;
	public String updateinfo;
	public String url;
	public int user_id;
	public String usericonurl;
	public int userid;
	public int utour_id;
	public String utour_name;
	public String verifycode;
	public double videoDuration;
	public String video_url;
	public String videoid;
	public String vip_code;
	public int vip_day_points;
	public int vip_id;
	public String votaTitle;
	public int width;
	/**
	 * These initializers run in all three constructors, so a new object starts with allow4GPlay
	 * true and chooseId -1 instead of Java's false and 0; deserialization restores the stored
	 * values instead of rerunning them.
	 */
	public boolean allow4GPlay = true;
	public int chooseId = -1;
	public boolean added = false;
	public boolean go_from_viewpager = false;
	public boolean hasPreview = false;
	/**
	 * Declared last but assigned by the List<TTNews> constructor; Java lets constructors use
	 * fields declared further down.
	 */
	public List<TTNews> pic_list;
}
